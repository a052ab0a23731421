/*
 * Shows a short full-screen hint on top of the notification listener settings. After 300 ms it
 * slides a finger view 20 dp right and animates a switch to checked. It closes itself at 1000 ms,
 * or earlier when the root view is tapped.
 */
package com.lorvono.master.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import com.lorvono.base.activity.BaseActivity;
import com.lorvono.master.binding.NotificationHintBinding;
import com.kean.supercleaner.R;

public class NotificationHintActivity extends BaseActivity<NotificationHintBinding> {

  /**
   * Static, so it is shared by every instance; both runnables are timed from initData.
   */
  private static Handler handler = new Handler();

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
    return R.layout.activity_notification_hint;
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    // Waits 300 ms so the hint appears only after this screen is on top.
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        slideInView(binding.fingerHint, 800);
        binding.switcher.setAnimationDuration(800);
        binding.switcher.setChecked(true);
      }
    }, 300);

    // Fires 700 ms after the slide starts, timed from the same starting point as the first post.
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        finish();
      }
    }, 1000);

  }

  @Override
  protected void initViews() {
    // A tap anywhere on the root closes the hint before the timer does.
    binding.getRoot().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
  }

  private void slideInView(View view, long duration) {
    DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
    // Converts 20 dp to pixels with rounding: at density 3.0 this gives 60.5, cast to 60; at 1.5
    // it gives 30.5, cast to 30.
    int px = (int) (20 * dm.density + 0.5f);
    // Moves only horizontally, from the laid-out position to px to the right.
    TranslateAnimation slide = new TranslateAnimation(0, px, 0, 0);
    slide.setInterpolator(new DecelerateInterpolator());
    slide.setDuration(duration);
    // fillAfter together with fillEnabled keeps the view at the end offset instead of snapping
    // back when the slide ends.
    slide.setFillAfter(true);
    slide.setRepeatCount(0);
    slide.setFillEnabled(true);
    // The view is made visible only as the slide begins.
    view.setVisibility(View.VISIBLE);
    view.startAnimation(slide);
  }
}
