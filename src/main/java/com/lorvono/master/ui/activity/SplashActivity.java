/*
 * Runs the launch screen. It refreshes the notification listener service when access is already
 * granted, counts launches, registers ad positions and loads the ad config. It then either sets up
 * the third-party SDKs right away or first shows a permission and terms dialog whose callbacks do
 * so. Setup requests the splash ad, whose callbacks schedule the move to MainActivity.
 * readyToLaunch is cleared in onPause and set in onResume, so a launch requested while paused only
 * sets the flag, and the next onResume performs it.
 */
package com.lorvono.master.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lorvono.base.ActivityStack;
import com.lorvono.base.PermissionCallback;
import com.lorvono.base.activity.BaseActivity;
import com.lorvono.base.log.PreferenceUtils;
import com.lorvono.base.log.ScreenUtils;
import com.lorvono.master.BaseApplication;
import com.lorvono.master.binding.BaseSplashBinding;
import com.lorvono.master.bean.PermissionItem;
import com.lorvono.master.service.LaunchService;
import com.lorvono.master.ui.dialog.PermissionRequestDialog;
import com.demo.kuky.thirdadpart.AdInitializer;
import com.demo.kuky.thirdadpart.AdListener;
import com.demo.kuky.thirdadpart.AdLoader;
import com.kean.supercleaner.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity<BaseSplashBinding> {

  /**
   * False while paused; a launch runs only when this is true, otherwise it just sets the flag for
   * onResume.
   */
  private boolean readyToLaunch = false;
  private ViewGroup bannerContainer;
  private RelativeLayout splashBottomLayout;

  @Override
  protected boolean useEventBus() {
    return false;
  }

  @Override
  protected boolean hideSystemUi() {
    return true;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_splash;
  }

  @Override
  protected void initData(Bundle savedInstanceState) {

    // Uses the same helpers as the notification screen to refresh the listener service on each
    // start.
    if (NotificationCleanerActivity.isNotificationListenerEnabled(this)) {
      NotificationCleanerActivity.enableNotificationService(this);
    }
    // Reads, increments and writes back the stored launch count each time this screen starts.
    PreferenceUtils.putInt(this, "launcher_count",
        PreferenceUtils.getInt(this, "launcher_count") + 1);

    bannerContainer = (ViewGroup) findViewById(R.id.llt_banner);
    splashBottomLayout = (RelativeLayout) findViewById(R.id.splash_bottom);

    // "splash" is the key loadSplashAd requests below.
    AdInitializer.registerPositions(
        this,
        "splash", "result_native",
        "result_native2.0", "main_native",
        "main_native2.0", "uninstall_native", "uninstall_native2.0",
        "main_insert", "main_insert2.0",
        "exit_dialog_native2.0", "home_native2.0");

    AdInitializer.loadConfig(this);

    // Runs after the ad setup, and decides whether a dialog comes before third-party setup.
    checkPermissions();
  }

  /**
   * SDK setup is skipped when the application flag shows it already ran, but the analytics resume
   * and the ad request happen on every call.
   */
  private void initThirdParty() {
    if (!BaseApplication.umengInited) {
      AdInitializer.init(this.getApplicationContext(), "YOUR_AD_APP_ID", false);
      UMConfigure.init(this, BaseApplication.appConfig.getAppKey(),
          BaseApplication.appConfig.getChannel(),
          UMConfigure.DEVICE_TYPE_PHONE,
          BaseApplication.appConfig.getPushSecret());
      try {
        // Pauses the calling thread for 1000 ms before the ad request; an interrupt only prints
        // the trace and continues.
        Thread.sleep(1000);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
    MobclickAgent.onResume(this);
    loadSplashAd();
  }

  private void loadSplashAd() {
    // The returned value is treated as a height in dp for the bottom layout; 0 leaves the layout
    // as declared.
    int bottomHeight = AdLoader.Companion.getInstance().showSplash(this, bannerContainer, "splash",
        new AdListener() {

          @Override
          public void onPresent(int code) {
            // Once the ad shows, the status bar turns black and the system UI is shown despite
            // this screen's full-screen setting.
            applyStatusBar(Color.parseColor("#FF000000"));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            if (code == 0) {
              // A callback code of 0 hides the bottom layout.
              splashBottomLayout.setVisibility(View.GONE);
            }
          }

          @Override
          public void onNoAd() {
            super.onNoAd();
            // No ad or ads off wait 2000 ms before launching, while dismissal launches at once.
            launchDelayed(2000);
          }

          @Override
          public void onClosed() {
            super.onClosed();
            // Closing the ad launches at once, with no delay.
            launchDelayed(0);
          }

          @Override
          public void onDisabled() {
            super.onDisabled();
            // Uses the same 2000 ms wait as the no-ad case.
            launchDelayed(2000);
          }
        });
    if (bottomHeight != 0) {
      RelativeLayout.LayoutParams
          bottomParams = (RelativeLayout.LayoutParams) splashBottomLayout.getLayoutParams();
      bottomParams.height = ScreenUtils.dp2px(this, bottomHeight);
      splashBottomLayout.setLayoutParams(bottomParams);
    }
  }

  /**
   * Collects a READ_PHONE_STATE item only when it is missing. The stored agreement flag, not the
   * list, decides whether a dialog appears, so an empty list can still be shown.
   */
  private void checkPermissions() {
    ArrayList<PermissionItem> permissionItems = new ArrayList<>();

    if (isPermissionMissing(Manifest.permission.READ_PHONE_STATE)) {
      List<String> permissions = new ArrayList<>();
      permissions.add(Manifest.permission.READ_PHONE_STATE);
      permissionItems.add(
          new PermissionItem("设备信息", "获取设备识信息，用于统计分析、改进APP", permissions));
    }
    if (isAgreedToTerms()) {
      initThirdParty();
    } else {
      showPermissionRequest(permissionItems);
    }
  }

  private boolean isAgreedToTerms() {
    return PreferenceUtils.getBoolean(this, "dialog_has_agreed", false);
  }

  @Override
  protected void onPause() {
    super.onPause();
    readyToLaunch = false;
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (readyToLaunch) {
      launchMainActivity();
    }
    readyToLaunch = true;
  }

  /**
   * Below API 23 there are no runtime permissions, so nothing counts as missing.
   */
  private boolean isPermissionMissing(String permission) {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
        && ContextCompat.checkSelfPermission(SplashActivity.this, permission)
        != PackageManager.PERMISSION_GRANTED;
  }

  /**
   * Every callback path calls initThirdParty except onGrant when only some permissions were
   * granted.
   */
  private void showPermissionRequest(ArrayList<PermissionItem> list) {
    PermissionRequestDialog dialog = PermissionRequestDialog.newInstance(list, false);

    dialog.setCallback(new PermissionCallback() {
      @Override
      public void onGranted() {
        initThirdParty();
      }

      @Override
      public void onDenied(List<String> deniedPermissions) {
        initThirdParty();
      }
    });
    dialog.setGrantListener(new PermissionRequestDialog.PermissionGrantListener() {
      @Override
      public void onGrant(boolean isAllGranted) {
        // Agreement is stored even after a partial grant, so later launches skip this dialog.
        PreferenceUtils.putBoolean(SplashActivity.this, "dialog_has_agreed", true);
        if (isAllGranted) {
          initThirdParty();
        }
      }

      @Override
      public void onDismiss() {
        initThirdParty();
      }
    });
    dialog.show(getSupportFragmentManager(), "permission");
  }

  private void launchDelayed(long delay) {
    // The delay runs from the ad callback that requested it.
    new Handler()
        .postDelayed(new Runnable() {
          @Override
          public void run() {
            launchMainActivity();
          }
        }, delay);
  }

  private void launchMainActivity() {
    // Started on every call, including the call that only sets the flag, so it may be started
    // twice.
    startService(new Intent(this, LaunchService.class));
    if (readyToLaunch) {
      startActivity(new Intent(SplashActivity.this, MainActivity.class));
      // MainActivity is started before this screen is popped.
      ActivityStack.pop(this);
      // The check keeps the flag from being rewritten once it is true.
      if (!PreferenceUtils.getBoolean(SplashActivity.this, "first_launcher", false)) {
        PreferenceUtils.putBoolean(SplashActivity.this, "first_launcher", true);
      }
    } else {
      readyToLaunch = true;
    }
  }

  @Override
  protected void initViews() {

  }

  @Override
  protected boolean enableUmengStats() {
    // Returns false, while initThirdParty calls MobclickAgent.onResume itself.
    return false;
  }
}
