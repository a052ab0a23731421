/*
 * Shows a battery-saver screen that either lists a random handful of installed apps or, if the
 * saver ran within the last 30 seconds, goes straight to the cleaning sequence. A background
 * thread waits for the application's shared app list and takes up to 13 entries from it. On the UI
 * thread, showAppItems inflates one row per app, adds an ad container and slides the rows in while
 * the scroll view follows them. clean slides the rows out one at a time, hides the list and the
 * clean button, and adds a ResultFragment. Battery events redraw the battery view, and a
 * PathSizeEvent tagged with TAG can open ResultActivity once, guarded by canOpenResult.
 */
package com.lorvono.master.ui.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvono.base.ActivityStack;
import com.lorvono.base.activity.BaseActivity;
import com.lorvono.base.log.PreferenceUtils;
import com.lorvono.master.BaseApplication;
import com.lorvono.master.binding.ActivityBatterySaverBinding;
import com.lorvono.master.bean.BatteryChangedBean;
import com.lorvono.master.event.BatteryChangedEvent;
import com.lorvono.master.event.PathSizeEvent;
import com.lorvono.master.receiver.BatteryChangedReceiver;
import com.lorvono.master.entity.AppInfoEntity;
import com.lorvono.master.ui.fragment.ResultFragment;
import com.lorvono.master.util.EventBusUtils;
import com.lorvono.master.util.StatusBarUtils;
import com.demo.kuky.thirdadpart.AdListener;
import com.demo.kuky.thirdadpart.AdLoader;
import com.kean.supercleaner.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BatterySaverActivity extends BaseActivity<ActivityBatterySaverBinding> {

    public static final String TAG = BatterySaverActivity.class.getSimpleName();
    List<AppInfoEntity> appInfoList;
    ActionBar actionBar;
    ViewGroup adContainer;
    /**
     * Running count of rows added by showAppItems; it feeds the saved-apps label and is never
     * reset.
     */
    private int shownCount;
    private SimpleDateFormat dateFormat;

    /**
     * Lets onCodeEvent open ResultActivity only once; clean sets it to false when it finishes so
     * that a late event cannot open a second screen.
     */
    private boolean canOpenResult = true;

    /**
     * Registered in initData and unregistered in onDestroy, so each registration has exactly one
     * matching unregister.
     */
    private BatteryChangedReceiver batteryChangedReceiver = new BatteryChangedReceiver();

    /**
     * True when the last full scan is under 30 seconds old; it decides between scanning and
     * cleaning at once.
     */
    boolean recentlyCleaned = false;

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
        return R.layout.activity_battery_saver;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // The timestamp is written back only when a scan runs, so the 30-second window counts from
        // the last full scan, not from the last visit.
        long curTime = System.currentTimeMillis();
        // Skip the scan if the saver already ran within the last 30 seconds
        recentlyCleaned = (curTime - PreferenceUtils.getLong(this, "battery_timestamp")) < 1000 * 30;

        appInfoList = new ArrayList<>();
        binding.setVariable(8, this);
        setSupportActionBar(binding.toolBar);
        actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Inflated against the process container to get its layout params but not attached;
        // showAppItems adds it after the rows so the ad sits below them.
        adContainer = (ViewGroup) getLayoutInflater().inflate(R.layout.view_result_list_item, binding.processContainer,
                false);

        collapsingToolbar = binding.collapsingToolbar;
        collapsingToolbar.setTitle("");
        actionBar.setTitle("");
        EventBusUtils.register(this);
        // Registered after the event bus, so the sticky battery state it gets at once reaches
        // onBatteryChangedEvent.
        registerReceiver(batteryChangedReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // A fresh visit loads apps and stamps the time; a repeat within 30 seconds skips the list,
        // runs the slide-out sequence and hides the progress view.
        if (!recentlyCleaned) {
            loadAppInfoList();
            PreferenceUtils.putLong(this, "battery_timestamp", curTime);
        } else {
            // clean never reads its view argument, so null is accepted here.
            clean(null);
            binding.progressContainer.setVisibility(View.GONE);
        }
        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The title and up arrow appear only when the bar is fully collapsed; with a
                // scroll range of 420, offset -420 shows them and -419 clears them.
                if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
                    collapsingToolbar.setTitle(getResources().getString(R.string.battery_saver));
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                } else {
                    collapsingToolbar.setTitle("");
                    getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                }
            }
        });
    }

    CollapsingToolbarLayout collapsingToolbar;


    @Override
    protected void initViews() {

    }

    /**
     * Loads off the UI thread because it may block until the application has filled its app list;
     * it posts results back only when there is something to show.
     */
    private void loadAppInfoList() {
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                List<AppInfoEntity> cacheInfos;

                // Wait until the application has finished loading the installed apps
                while (BaseApplication.appInfoList.isEmpty()) {
                    try {
                        // Polls every 50 ms; an interrupt is only printed and the loop keeps
                        // waiting, so the thread ends only once the list is non-empty.
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                cacheInfos = BaseApplication.appInfoList;
                // Shuffles the application's shared list in place; subList is a view on that list,
                // and the UI-thread addAll copies its entries into appInfoList.
                Collections.shuffle(cacheInfos);
                // Skips the first two shuffled entries and keeps at most 13: with 20 apps it takes
                // indices 2 to 14, with 5 apps indices 2 to 4, and with 2 apps it takes none, so
                // nothing is posted.
                final List<AppInfoEntity> subList = cacheInfos.subList(Math.min(cacheInfos.size(), 2), Math.min(cacheInfos.size(), 15));
                if (!subList.isEmpty()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            appInfoList.addAll(subList);
                            showAppItems();
                        }
                    });
                }
            }
        });
        thread.start();
    }

    /**
     * Only called with a non-empty appInfoList, which the forced minimum of one row depends on to
     * keep get(0) valid.
     */
    private void showAppItems() {

        binding.progressContainer.setVisibility(View.GONE);
        binding.appBar.setExpanded(false, true);
        // Ascending lock time, so entries whose lock time is 0 or earlier come first and are the
        // ones most likely to be shown.
        Collections.sort(appInfoList, new Comparator<AppInfoEntity>() {
            @Override
            public int compare(AppInfoEntity o1, AppInfoEntity o2) {
                return Long.compare(o1.getLockTime(), o2.getLockTime());
            }
        });
        int count = appInfoList.size();

        Random random = new Random();
        // Picks a random row count that skips the first few entries in the range: with 13 apps
        // start is 3 and count becomes 3 to 12; with 2 apps start is 0 and count is 0 or 1, and a
        // 0 is raised to 1.
        int start = count < 3 ? 0 : 3;
        int del = count - start;
        if (del > 0) {
            count = random.nextInt(del) + start;
        }
        if (count <= 0) {
            count = 1;
        }

        for (int i = 0; i < count; i++) {
            // Counts each row added on this call, on top of any earlier total.
            shownCount = shownCount + 1;
            AppInfoEntity appInfo = appInfoList.get(i);
            View inflate = getLayoutInflater().inflate(R.layout.view_app_cache_item, binding.processContainer, false);
            ImageView appIcon = inflate.findViewById(R.id.app_icon);
            TextView appLabel = inflate.findViewById(R.id.app_name);
            TextView appSize = inflate.findViewById(R.id.app_size);
            appIcon.setImageDrawable(appInfo.getIconDrawable(this));
            appLabel.setText(appInfo.getAppName());
            // A lock time of zero or less leaves the size line blank; otherwise it shows the hint
            // followed by the date in yyyy-MM-dd form.
            appSize.setText(appInfo.getLockTime() <= 0L ? "" : getResources().getString(R.string.save_app_use_hint) +
                    " " + dateFormat.format(appInfo.getLockTime()));
            binding.processContainer.addView(inflate);
        }

        binding.saveCount.setText(shownCount + " " + getResources().getString(R.string.save_app_count));
        // The ad is requested into adContainer with an anonymous listener that overrides nothing.
        AdLoader.Companion.getInstance().showNativeExpress(this, adContainer, "main_native2.0", null,
                new AdListener() {
                });
        binding.processContainer.addView(adContainer);
        Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim
                .translate_left_in);
        final LayoutAnimationController layoutAnimationController = new LayoutAnimationController(loadAnimation);
        // Computed after the rows are added but before the ad container, so a 300 ms item
        // animation over 6 rows gives a 1800 ms scroll.
        final long totalDuration = loadAnimation.getDuration() * binding.processContainer.getChildCount();
        layoutAnimationController.setOrder(LayoutAnimationController.ORDER_NORMAL);
        binding.processContainer.setLayoutAnimation(layoutAnimationController);
        binding.processContainer.startLayoutAnimation();
        binding.processContainer.setLayoutAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Scroll along with the items while they slide in
                ValueAnimator scrollAnimator = ValueAnimator.ofInt(0, binding.processContainer.getHeight());
                // Scrolls linearly from 0 to the container's height over totalDuration, so the
                // view keeps moving down while later rows enter.
                scrollAnimator.setDuration(totalDuration);
                scrollAnimator.setInterpolator(new LinearInterpolator());
                scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        final int val = (Integer) animation.getAnimatedValue();
                        // Each scroll is posted to the scroll view's message queue rather than
                        // applied inside the animator callback.
                        binding.cacheScrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                binding.cacheScrollView.scrollTo(0, val);
                            }
                        });
                    }
                });
                scrollAnimator.start();
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * commitAllowingStateLoss lets the transaction go through even if the activity state has
     * already been saved, at the cost of it not being restored.
     */
    private void showResultFragment() {

        binding.resultContainer.setVisibility(View.VISIBLE);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Passes the fixed values 5 and 0.
        ResultFragment fragment = ResultFragment.newInstanceWithCacheSize(5, 0);
        transaction.add(R.id.llt_resul_container, fragment);
        transaction.commitAllowingStateLoss();

    }


    /**
     * Index of the next child to hide while the rows slide out; clean resets it so each run starts
     * from the top.
     */
    int cleanIndex = 0;

    /**
     * Bound as the clean button's handler and also called directly from initData; the layout
     * animation drives two listeners, one per finished row and one for the whole container.
     */
    public void clean(View view) {
        cleanIndex = 0;
        Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.translate_right_out);
        LayoutAnimationController layoutAnimationController = new LayoutAnimationController(loadAnimation);
        layoutAnimationController.setOrder(LayoutAnimationController.ORDER_NORMAL);
        binding.processContainer.setLayoutAnimation(layoutAnimationController);
        binding.processContainer.startLayoutAnimation();

        loadAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides rows in order as each item animation ends. With 4 children, the first end
                // hides child 0 and the label reads 3; the ad container is a child too, so it is
                // part of that count.
                binding.processContainer.getChildAt(cleanIndex).setVisibility(View.INVISIBLE);
                cleanIndex++;
                binding.saveCount.setText((binding.processContainer.getChildCount() - cleanIndex) + " " + getResources()
                        .getString(R
                                .string.save_app_count));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        binding.processContainer.setLayoutAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Runs once every row has finished. It hides the whole container and then slides
                // the clean button out of view.
                binding.processContainer.setVisibility(View.GONE);
                Animation bottomOutAnimation = AnimationUtils.loadAnimation(BatterySaverActivity.this,
                        R.anim.translate_bottom_out);
                bottomOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        binding.cleanButton.setVisibility(View.GONE);
                        binding.cleanButton.clearAnimation();

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                binding.cleanButton.startAnimation(bottomOutAnimation);
                // Set before the fragment is shown so that a PathSizeEvent arriving afterwards
                // does not also start ResultActivity.
                canOpenResult = false;
                // Collapses without animation so the result fragment appears under an already
                // collapsed bar.
                binding.appBar.setExpanded(false, false);
                StatusBarUtils.setStatusBarMode(binding.appBar, true);
                showResultFragment();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Converts the level to a whole percentage by integer division: level 45 of scale 100 gives
     * 45, and level 3 of scale 4 gives 75.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBatteryChangedEvent(BatteryChangedEvent event) {
        BatteryChangedBean bean = event.batteryInfo;
        int level = bean.level;
        int scale = bean.scale;
        int power = (100 * level / scale);
        binding.batteryView.setPower(power);
        binding.batteryView.setPluged(event.batteryInfo.plugged);
    }

    /**
     * Reacts only to events whose path equals this activity's TAG. A non-zero size opens
     * ResultActivity with type 5 and leaves this screen, once; a zero size arms canOpenResult
     * again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCodeEvent(PathSizeEvent pathSizeEvent) {
        if (TextUtils.equals(TAG, pathSizeEvent.path)) {
            if (pathSizeEvent.size != 0L) {
                if (canOpenResult) {
                    canOpenResult = false;
                    Intent intent = new Intent(this, ResultActivity.class);
                    intent.putExtra("type", 5);
                    startActivity(intent);
                    ActivityStack.pop(this);
                }
            } else {
                canOpenResult = true;
            }
        }
    }

    /**
     * Undoes the receiver and event-bus registrations made in initData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(batteryChangedReceiver);
        EventBusUtils.unregister(this);
    }

    /**
     * Only the home arrow does anything, but true is returned for every item, so the menu event
     * never propagates further.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            ActivityStack.pop(this);
        }
        return true;
    }
}
