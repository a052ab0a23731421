/*
 * Runs a notification-clearing screen that first checks whether this app's package appears in the
 * secure setting listing enabled notification listeners. If it does not, a dialog that cannot be
 * cancelled sends the user to the listener settings, and onActivityResult checks again, showing
 * the dialog again until access is granted or the user declines and the screen is popped. Once
 * access is granted, a 4-second animation counts the progress title from 0 to 100%. When it ends,
 * a broadcast is sent and a result fragment is added 300 ms later. SplashActivity calls the two
 * static helpers too, and onDestroy strips the animator's listeners so that leaving early triggers
 * neither step.
 */
package com.lorvono.master.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.lorvono.base.ActivityStack;
import com.lorvono.base.activity.BaseActivity;
import com.lorvono.master.binding.NotificationCleanerBinding;
import com.lorvono.master.service.NotificationCleanService;
import com.lorvono.master.ui.fragment.ResultFragment;
import com.kean.supercleaner.R;

public class NotificationCleanerActivity extends BaseActivity<NotificationCleanerBinding> {

  /**
   * Stays null until access is confirmed and the animation starts; onDestroy relies on that null
   * check.
   */
  private ValueAnimator progressAnimator;
  /**
   * Kept in a field so both button handlers can dismiss it; each call to showPermissionDialog
   * replaces it.
   */
  private AlertDialog permissionDialog;
  /**
   * Static, so it is shared by every instance of this screen.
   */
  private static Handler handler = new Handler();

  @Override
  protected boolean useEventBus() {
    return false;
  }

  @Override
  protected boolean hideSystemUi() {
    return false;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_notification_cleaner;
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    binding.setVariable(20, this);

    setSupportActionBar(binding.toolbar);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }

    // Set before the permission check, so the subtitle is already in place whichever path follows.
    binding.progressView.setSubTitle("清理中...");
    // This path starts the animation without calling enableNotificationService; that call happens
    // in onActivityResult and on the splash screen.
    if (!isNotificationListenerEnabled(this)) {
      showPermissionDialog();
    } else {
      startProgressAnimation();
    }
  }

  private void showPermissionDialog() {
    // Because setCancelable(false) is used, back and outside taps do nothing, and only the two
    // buttons leave the dialog.
    permissionDialog = new AlertDialog.Builder(this)
        .setTitle("通知权限申请")
        .setMessage("清理通知需要同意通知权限，请为应用打开此权限")
        .setPositiveButton(getResources().getString(R.string.yes),
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialogInterface, int i) {
                permissionDialog.dismiss();
                // Request code 1001 is what onActivityResult matches to check access again when
                // the user returns.
                startActivityForResult(
                    new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS),
                    1001);
                // The hint activity opens 100 ms after the settings screen, so it lands on top of
                // it; it finishes itself after about 1 s.
                handler.postDelayed(new Runnable() {
                  @Override
                  public void run() {
                    startActivity(new Intent(NotificationCleanerActivity.this,
                        NotificationHintActivity.class));
                  }
                }, 100);
              }
            })
        .setNegativeButton(getResources().getString(R.string.no),
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialogInterface, int i) {
                permissionDialog.dismiss();
                // Declining closes this screen through ActivityStack, so no cleaning runs.
                ActivityStack.pop(NotificationCleanerActivity.this);
              }
            })
        .setCancelable(false)
        .create();
    permissionDialog.show();
  }

  @Override
  protected void initViews() {

  }

  /**
   * Called from initData and onActivityResult; each call builds a new animator and overwrites the
   * field.
   */
  public void startProgressAnimation() {
    // Counts 0 to 100 over 4000 ms. The interpolator is symmetric, so at 2000 ms the title reads
    // 50%, with slower movement near both ends.
    progressAnimator = ValueAnimator.ofInt(0, 100).setDuration(4000);
    progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
    progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // ofInt makes the animated value an Integer, so this cast holds.
        int progress = (int) valueAnimator.getAnimatedValue();
        binding.progressView.setTitle(progress + "%");
      }
    });
    progressAnimator.addListener(new AnimatorListenerAdapter() {

      @Override
      public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        binding.progressView.setMode(1);
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        binding.progressView.setSubTitle("清理完毕");
        // Runs only when the animation completes normally, because onDestroy removes this listener
        // before cancelling.
        sendBroadcast(new Intent("com.example.weixincleaner.clear_all_notification_action"));
        // The 300 ms gap leaves the finished subtitle visible before the result replaces the
        // progress view.
        showResultDelayed(300);
      }
    });
    progressAnimator.start();
  }

  private void showResultDelayed(long delay) {
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        // commitAllowingStateLoss keeps this delayed commit from throwing if it runs after the
        // activity's state has been saved.
        getSupportFragmentManager()
            .beginTransaction()
            .add(R.id.result_container, ResultFragment.newInstance(5))
            .commitAllowingStateLoss();
        // Hidden after the fragment is added, so the result container is what remains on screen.
        binding.progressView.setVisibility(View.GONE);
      }
    }, delay);

  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only the settings request is handled; other request codes fall through untouched.
    if (requestCode == 1001) {
      if (isNotificationListenerEnabled(this)) {
        // The service is started and its component toggled before the animation, so that work
        // precedes the clear broadcast.
        enableNotificationService(this);
        startProgressAnimation();
      } else {
        showPermissionDialog();
      }
    }
  }

  /**
   * Starts the service, then sets its component disabled and then enabled, both with DONT_KILL_APP
   * so the process stays alive. The component always ends enabled.
   */
  public static void enableNotificationService(Context context) {
    PackageManager pm = context.getPackageManager();
    context.startService(new Intent(context, NotificationCleanService.class));
    pm.setComponentEnabledSetting(
        new ComponentName(context, NotificationCleanService.class),
        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
        PackageManager.DONT_KILL_APP);
    pm.setComponentEnabledSetting(
        new ComponentName(context, NotificationCleanService.class),
        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
        PackageManager.DONT_KILL_APP);
  }

  /**
   * The setting holds flattened component names separated by ':'. A match on package alone is
   * enough, so any listener component of this app counts. For example, "p/.A:q/.B" returns true
   * when the app package is p or q. A null or empty value returns false, and entries that
   * unflattenFromString cannot parse are skipped.
   */
  public static boolean isNotificationListenerEnabled(Context context) {
    String pkgName = context.getPackageName();
    final String flat = Settings.Secure.getString(context.getContentResolver(),
        "enabled_notification_listeners");
    if (!TextUtils.isEmpty(flat)) {
      final String[] names = flat.split(":");
      for (int i = 0; i < names.length; i++) {
        final ComponentName cn = ComponentName.unflattenFromString(names[i]);
        if (cn != null) {
          if (TextUtils.equals(pkgName, cn.getPackageName())) {
            return true;
          }
        }
      }
    }
    return false;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Only a running animator needs cancelling; one that has finished has already sent its
    // broadcast.
    if (progressAnimator != null) {
      if (progressAnimator.isRunning()) {
        // ValueAnimator.cancel() also calls onAnimationEnd, so the listeners go first: leaving the
        // screen sends no clear broadcast and schedules no result.
        progressAnimator.removeAllListeners();
        progressAnimator.cancel();
      }
      progressAnimator = null;
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      // Home pops this screen through ActivityStack; every item returns true, so all menu
      // selections count as handled.
      ActivityStack.pop(this);
    }
    return true;
  }
}
