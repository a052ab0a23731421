/*
 * Runs a memory boost screen that receives the available and total memory through start and plays
 * a cleaning animation in MemoryCleanView. In the cleanMemory callback it kills background
 * processes of other packages, rereads available memory and posts the new figures on EventBus.
 * When the view calls onCleanFinished, the content slides up and fades while the ad container
 * slides in, a ResultFragment is added, and the boost time is stored. If the last boost was under
 * a minute ago, the animation is skipped and a result fragment with size 0 is shown at once.
 */
package com.lorvono.master.ui.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.lorvono.base.ActivityStack;
import com.lorvono.base.activity.BaseActivity;
import com.lorvono.base.log.Logger;
import com.lorvono.base.log.PreferenceUtils;
import com.lorvono.base.log.ScreenUtils;
import com.lorvono.master.binding.MemoryCleanBinding;
import com.lorvono.master.event.StorageSpaceEvent;
import com.lorvono.master.ui.fragment.ResultFragment;
import com.lorvono.master.util.SizeFormatter;
import com.lorvono.master.util.SystemInfoUtil;
import com.lorvono.master.widget.MemoryCleanView;
import com.kean.supercleaner.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MemoryCleanActivity extends BaseActivity<MemoryCleanBinding> implements MemoryCleanView.OnCleanListener {
    /**
     * availBefore comes from the intent. availAfter is only set in cleanMemory, so onCleanFinished
     * relies on that callback having run first.
     */
    private long availBefore;
    private long availAfter;

    /**
     * Taken from the intent, or from SystemInfoUtil when the extra is missing or 0.
     */
    private long totalMemory;
    private static final int normalColor = Color.parseColor("#FFFFA31C");
    private static final int hotColor = Color.parseColor("#FFFF6754");

    /**
     * Configured in initData and started together by showResult. leftAnimation moves the cleaning
     * content off the top, and rightAnimation brings the ad container up from the bottom.
     */
    private AnimationSet leftAnimation = new AnimationSet(true);
    private AnimationSet rightAnimation = new AnimationSet(true);

    /**
     * commitAllowingStateLoss lets the fragment be added even when this runs after the activity
     * state has been saved, where a plain commit would throw.
     */
    private void showResult(long memSize) {
        binding.contentLayout.startAnimation(leftAnimation);
        binding.adContainer.startAnimation(rightAnimation);
        getSupportFragmentManager().beginTransaction().add(R.id.mem_container,
                ResultFragment.newInstanceWithMemSize(memSize, true)).commitAllowingStateLoss();
    }

    /**
     * Callers supply both memory figures. A total of 0 makes initData look the total up itself.
     */
    public static void start(Context context, long availableMemory, long totalMemory) {
        Intent intent = new Intent(context, MemoryCleanActivity.class);
        intent.putExtra("avail", availableMemory);
        intent.putExtra("total", totalMemory);
        context.startActivity(intent);
    }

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
        return R.layout.activity_memory_clean;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        availBefore = getIntent().getLongExtra("avail", 0L);
        totalMemory = getIntent().getLongExtra("total", 0L);
        // The fallback gives the ratio below a real denominator when the extra is absent or 0.
        if (totalMemory == 0) {
            totalMemory = SystemInfoUtil.getTotalMemory(this);
        }
        float availRatio = availBefore * 1.0f / totalMemory;
        setSupportActionBar(binding.toolBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Only run the cleaning animation if the last boost was more than a minute ago
        if (System.currentTimeMillis() - PreferenceUtils.getLong(this, "last_boost") > DateUtils.MINUTE_IN_MILLIS) {
            // A free ratio above 0.6 picks the hot start color. For example, 3 GB free of 4 GB
            // gives 0.75 and hotColor, while 2 GB of 4 GB gives 0.5 and normalColor.
            binding.memoryCleanView.setStartColor(availRatio > 0.6f ? hotColor : normalColor);
            binding.memoryCleanView.startCleaning();
        } else {
            // Within the minute no process is killed. The content is hidden, the ad container is
            // shown, and the result fragment gets size 0 and false.
            binding.contentLayout.setVisibility(View.GONE);
            binding.adContainer.setVisibility(View.VISIBLE);
            getSupportFragmentManager().beginTransaction().add(R.id.mem_container,
                    ResultFragment.newInstanceWithMemSize(0L, false)).commit();
        }

        // Slides the content up by one full screen height while the alpha animation fades it out.
        // Both run for 2000 ms, because the set applies its duration to its children.
        TranslateAnimation leftTransAnimation = new TranslateAnimation(0, 0, 0, -ScreenUtils.getScreenHeight(this));
        AlphaAnimation leftAlphaAnimation = new AlphaAnimation(1, 0);
        leftAnimation.addAnimation(leftTransAnimation);
        leftAnimation.addAnimation(leftAlphaAnimation);
        leftAnimation.setDuration(2000);

        // Starts the ad container one screen height below its place and moves it up while it fades
        // in.
        TranslateAnimation rightTransAnimation = new TranslateAnimation(0, 0, ScreenUtils.getScreenHeight(this), 0);
        AlphaAnimation rightAlphaAnimation = new AlphaAnimation(0, 1);
        rightAnimation.addAnimation(rightTransAnimation);
        rightAnimation.addAnimation(rightAlphaAnimation);
        rightAnimation.setDuration(2000);

        leftAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The ad container is made visible as the slide begins, so its entry animation can
                // be seen.
                binding.adContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        rightAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Content is hidden only after the ad container has finished arriving, so the two
                // overlap for the 2000 ms transition.
                binding.contentLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    protected void initViews() {
        // Registers this activity for the cleanMemory and onCleanFinished callbacks of the
        // cleaning view.
        binding.memoryCleanView.setOnCleanListener(this);
    }

    /**
     * Goes through each running app process whose importance is foreground or any less important
     * (higher) value. It kills background processes for every package in that process except this
     * app's own. It then reads the available memory again.
     */
    @Override
    public void cleanMemory() {
        ActivityManager activityManager = (ActivityManager) getSystemService(
                Context.ACTIVITY_SERVICE);
        // Returns without setting availAfter or posting an event when the service is unavailable.
        if (activityManager == null) {
            return;
        }
        List<ActivityManager.RunningAppProcessInfo> processInfoList =
                activityManager.getRunningAppProcesses();
        if (processInfoList != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
                Logger.error(
                        "processName: "
                                + processInfo.processName
                                + ", importance: "
                                + processInfo.importance);
                if (processInfo.importance >= ActivityManager.RunningAppProcessInfo
                        .IMPORTANCE_FOREGROUND) {
                    for (String pkgName : processInfo.pkgList) {
                        // This app's own package is never killed.
                        if (!TextUtils.equals(pkgName,
                                getPackageName())) {
                            activityManager.killBackgroundProcesses(pkgName);
                        }
                    }
                }
            }
        }
        availAfter = SystemInfoUtil.getAvailableMemory(this);
        Logger.error("Total: " + SizeFormatter.formatBytes(totalMemory));
        Logger.error(
                "Before Kill Avail Mem is "
                        + availBefore
                        + ", After Kill Avail Mem is "
                        + availAfter
                        + ", cleanedMem: "
                        + (availAfter - availBefore));
        // Subscribers receive the total and the new available memory, not the amount freed.
        EventBus.getDefault().post(new StorageSpaceEvent(totalMemory, availAfter));
    }

    @Override
    public void onCleanFinished(long cleanSize) {
        binding.title.setVisibility(View.VISIBLE);
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(500);
        binding.title.startAnimation(animation);
        // The size shown is total memory minus available memory after the clean, divided by 10.
        // For example, 4,000,000,000 total and 1,500,000,000 available give 250,000,000.
        showResult((totalMemory - availAfter) / 10);
        // initData compares against this timestamp to skip the animation on a visit within a
        // minute.
        PreferenceUtils.putLong(this, "last_boost", System.currentTimeMillis());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.memoryCleanView.release();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation pops this activity from ActivityStack. The method returns true for every
        // item.
        if (item.getItemId() == android.R.id.home) {
            ActivityStack.pop(this);
        }
        return true;
    }
}
