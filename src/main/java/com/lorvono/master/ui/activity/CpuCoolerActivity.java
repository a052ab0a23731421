/*
 * Runs the CPU cooler screen: a fan image spins while app icons are flown across a container in a
 * staggered burst, and the result fragment is shown once the app bar has fully collapsed. A
 * background thread waits for the shared app list, picks up to 30 entries, turns their icons into
 * bitmaps and hands them to the UI thread to animate. The fields animatingCount, scanEnabled and
 * pendingResult tie the steps together: the last finished icon animation or a matching
 * PathSizeEvent sets pendingResult and collapses the app bar, and the offset listener then adds
 * the fragment. Icon drawables also arrive through AppListEvent.
 */
package com.lorvono.master.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorvono.base.ActivityStack;
import com.lorvono.base.activity.BaseActivity;
import com.lorvono.base.log.ScreenUtils;
import com.lorvono.master.BaseApplication;
import com.lorvono.master.binding.CpuCoolerActivityBinding;
import com.lorvono.master.bean.AppInfo;
import com.lorvono.master.event.AppListEvent;
import com.lorvono.master.event.PathSizeEvent;
import com.lorvono.master.entity.AppInfoEntity;
import com.lorvono.master.ui.fragment.ResultFragment;
import com.lorvono.master.util.CountdownTimerManager;
import com.lorvono.master.util.StatusBarUtils;
import com.kean.supercleaner.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CpuCoolerActivity extends BaseActivity<CpuCoolerActivityBinding> {
  public static final String activityTag = CpuCoolerActivity.class.getSimpleName();
  CollapsingToolbarLayout toolbarLayout;
  /**
   * Only ever appended to, so each later launch of the icons replays every drawable gathered so
   * far.
   */
  List<BitmapDrawable> bitmapDrawables = new ArrayList<>();
  /**
   * Flipped by toggleAnimation, so one call starts cooling and the next stops it.
   */
  boolean isAnimating = false;
  Handler handler = new Handler();
  /**
   * Set when the app bar is asked to collapse, and cleared when collapse finishes and the result
   * is shown, so the fragment is added at most once per request.
   */
  private boolean pendingResult = false;
  /**
   * While true, the end of the last icon animation may trigger the result. A nonzero PathSizeEvent
   * for this tag clears it, and a zero-size one sets it again.
   */
  private boolean scanEnabled = true;
  /**
   * Counts icon animations started and not yet ended. Incremented once per icon before its
   * animation is posted, and decremented in each animation's end callback.
   */
  private int animatingCount = 0;

  @Override protected boolean useEventBus() {
    return true;
  }

  @Override protected boolean hideSystemUi() {
    return false;
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_cpu_cooler;
  }

  @Override protected void initViews() {
  }

  @Override protected void initData(Bundle savedInstanceState) {
    // Registers a 30-second countdown with 1-second ticks under this screen's tag. The same timer
    // is looked up by tag and started after the last icon animation ends.
    CountdownTimerManager.getInstance().startTimer(30000L, 1000L, activityTag);
    binding.setVariable(10, this);
    setSupportActionBar(binding.toolBar);
    ActionBar actionBar = getSupportActionBar();
    if (null != actionBar) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
    toolbarLayout = binding.collapsingToolbar;
    toolbarLayout.setTitle("");
    actionBar.setTitle("");
    StatusBarUtils.fitStatusBar(binding.appBar, true);
    binding.svCache.setNestedScrollingEnabled(false);
    binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
      @Override public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The app bar counts as collapsed only when the offset's magnitude equals the full scroll
        // range, e.g. -600 against a range of 600.
        if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
          // Collapsed
          if (pendingResult) {
            pendingResult = false;
            // Clearing this stops icon batches that finish later from requesting the result again.
            scanEnabled =false;
            showResultFragment();
          }
          toolbarLayout.setTitle(getResources().getString(R.string.cpu_cooler));
          getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } else {
          toolbarLayout.setTitle("");
          getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
      }
    });
    loadAppIcons();

    // One full turn every 300 ms with linear timing, restarting without end, so the fan spins at a
    // steady speed.
    ObjectAnimator winnowerAnimator = ObjectAnimator.ofFloat(binding.ivWinnower, "rotation", 0, 360);
    winnowerAnimator.setDuration(300);
    winnowerAnimator.setInterpolator(new LinearInterpolator());
    winnowerAnimator.setRepeatCount(ValueAnimator.INFINITE);

    winnowerAnimator.setRepeatMode(ValueAnimator.RESTART);
    winnowerAnimator.start();
  }

  /**
   * Each icon starts 200 ms after the one before and runs for 2000 ms, so with 30 icons the last
   * one ends about 7800 ms after the call. Icons are added before their delayed animations run, so
   * they sit at their start positions until then.
   */
  private void startFloatingIcons() {
    for (int i = 0; i < bitmapDrawables.size(); i++) {
      animatingCount++;
      ImageView icon = new ImageView(this);
      icon.setImageDrawable(bitmapDrawables.get(i));
      RelativeLayout.LayoutParams layoutParams =
          new RelativeLayout.LayoutParams(400, 400);
      icon.setLayoutParams(layoutParams);
      // Gives random positions outside the visible area, so each icon starts off screen.
      int x = randomOffset(ScreenUtils.getScreenWidth(this), 2, true);
      int y = randomOffset(ScreenUtils.getScreenHeight(this), 2, false);
      icon.setX(x);
      icon.setY(y);
      binding.rltContainer.addView(icon);
      handler.postDelayed(new Runnable() {
        @Override public void run() {
          animateOut(icon, 2000);
        }
      }, i * 200);
    }
  }

  /**
   * Returns null for null, and for a drawable with no positive intrinsic size, which cannot be
   * turned into a bitmap. Only opaque drawables get RGB_565.
   */
  public static Bitmap drawableToBitmap(Drawable drawable) {
    if (drawable == null) {
      return null;
    }
    int width = drawable.getIntrinsicWidth();
    int height = drawable.getIntrinsicHeight();
    if (width <= 0 || height <= 0) {
      return null;
    }
    Bitmap bitmap = Bitmap.createBitmap(width, height,
        drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
    Canvas canvas = new Canvas(bitmap);
    drawable.setBounds(0, 0, width, height);
    drawable.draw(canvas);
    return bitmap;
  }

  private void loadAppIcons() {
    // The wait for the shared list runs off the main thread; building views has to go back through
    // runOnUiThread.
    new Thread(new Runnable() {
      @Override public void run() {
        // Polls every 50 ms while the shared list stays empty, until the screen is destroyed. An
        // interrupt is only logged, and the loop keeps polling.
        while (BaseApplication.appInfoList.isEmpty() && !isDestroyed()) {
          try {
            Thread.sleep(50);
          } catch (InterruptedException e) {
            e.printStackTrace();
          }
        }
        final List<AppInfoEntity> appList = BaseApplication.appInfoList;
        // Shuffles the shared list in place. The subset holds at most the first 30 entries.
        Collections.shuffle(appList);
        // subList is a view onto the shared list, not a separate list.
        List<AppInfoEntity> subset = appList.subList(0, Math.min(appList.size(), 30));
        runOnUiThread(new Runnable() {
          @Override public void run() {
            addIcons(subset);
          }
        });
      }
    }).start();
  }

  /**
   * Picks i in [radius, screenSize), which requires screenSize greater than radius or nextInt
   * throws. Values in the upper half are pushed past the far edge and the rest go negative. For a
   * width of 1080, i = 700 gives 1240 and i = 100 gives -640.
   */
  private int randomOffset(int screenSize, int radius, boolean isX) {
    int i = new Random().nextInt(screenSize - radius) + radius;
    if (isX) {
      if (i >= ScreenUtils.getScreenWidth(this) / 2) {
        return i + ScreenUtils.getScreenWidth(this) / 2;
      } else {
        return -i - ScreenUtils.getScreenWidth(this) / 2;
      }
    } else {
      if (i >= ScreenUtils.getScreenHeight(this) / 2) {
        return i + ScreenUtils.getScreenHeight(this) / 2;
      } else {
        return -i - ScreenUtils.getScreenHeight(this) / 2;
      }
    }
  }

  /**
   * commitAllowingStateLoss lets the add go through even after the activity state has been saved,
   * which a plain commit would reject. This can happen because the call comes from a scroll
   * listener.
   */
  private void showResultFragment() {
    binding.lltResultContainer.setVisibility(View.VISIBLE);
    FragmentManager supportFragmentManager = getSupportFragmentManager();
    FragmentTransaction transaction = supportFragmentManager.beginTransaction();
    transaction.add(R.id.llt_result_container, ResultFragment.newInstance(2));
    transaction.commitAllowingStateLoss();
  }

  /**
   * Runs on the UI thread. The new bitmaps are appended to the shared drawable list before every
   * icon in it is launched.
   */
  private void addIcons(List<AppInfoEntity> subset) {
    for (AppInfoEntity appInfoEntity : subset) {
      bitmapDrawables.add(new BitmapDrawable(drawableToBitmap((appInfoEntity).getIconDrawable(this))));
    }
    startFloatingIcons();
  }

  private void animateOut(View view, int duration) {
    ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(view, "rotation", 0f, 720f);
    ObjectAnimator translateXAnimator = ObjectAnimator.ofFloat(view, "translationX", ScreenUtils.getScreenWidth(this) / 3);
    ObjectAnimator translateYAnimator = ObjectAnimator.ofFloat(view, "translationY", ScreenUtils.getScreenHeight(this) / 3);
    ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
    ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0f);
    ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0f);

    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.play(rotateAnimator).with(translateXAnimator).with(translateYAnimator).with(scaleXAnimator).with(scaleYAnimator);
    animatorSet.setDuration(duration);
    animatorSet.addListener(new Animator.AnimatorListener() {
      @Override public void onAnimationStart(Animator animation) {
      }

      @Override public void onAnimationEnd(Animator animation) {
        // Once the count reaches zero, the whole batch has finished.
        animatingCount--;
        if (animatingCount == 0) {
          if (scanEnabled) {
            pendingResult = true;
            // Flips isAnimating, so when a batch was started by toggleAnimation this stops the
            // cooler.
            toggleAnimation();
            binding.appBar.setExpanded(false, true);
            CountdownTimerManager.getInstance().getTimer(activityTag).start();
          }
        }
      }

      @Override public void onAnimationCancel(Animator animation) {
      }

      @Override public void onAnimationRepeat(Animator animation) {
      }
    });
    animatorSet.start();
  }

  /**
   * Starts cooling and launches icons for the drawables already gathered. This may be an empty
   * list if the icons have not loaded yet.
   */
  @Override public void onAttachedToWindow() {
    super.onAttachedToWindow();
    toggleAnimation();
  }

  public void toggleAnimation() {
    if (!isAnimating) {
      isAnimating = true;
      binding.cooler.startCooling();
      // Clears leftover icon views before relaunching, so views from earlier batches do not pile
      // up.
      binding.rltContainer.removeAllViews();
      startFloatingIcons();
    } else {
      isAnimating = false;
      binding.cooler.stopCooling();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onAppInfoEvent(AppListEvent event) {
    AppInfo appInfo = event.appInfo;
    // Events without an icon are ignored. Drawables added here only show up on the next launch of
    // the icons.
    if (appInfo != null && appInfo.getAppIcon() != null) {
      Bitmap appIcon = drawableToBitmap(event.appInfo.getAppIcon());
      bitmapDrawables.add(new BitmapDrawable(appIcon));
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onCodeEvent(PathSizeEvent event) {
    // Only events whose path equals this screen's tag are handled.
    if (TextUtils.equals(activityTag, event.path)) {
      if (event.size != 0) {
        // Reacts only the first time a nonzero size arrives, then ends the animation at once and
        // requests the result through the collapse.
        if(scanEnabled) {
          scanEnabled = false;
          pendingResult = true;
          binding.appBar.setExpanded(false, true);
          binding.cooler.stopCooling();
          binding.rltContainer.removeAllViews();
        }
      } else {
        scanEnabled = true;
      }
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    binding.cooler.stopCooling();
  }

  /**
   * Every menu item is reported as handled, not just Home.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        ActivityStack.pop(CpuCoolerActivity.this);
        break;
    }
    return true;
  }

  @Override public boolean onSupportNavigateUp() {
    this.finish();
    return super.onSupportNavigateUp();
  }
}
