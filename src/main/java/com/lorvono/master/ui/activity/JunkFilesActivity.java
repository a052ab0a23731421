/*
 * Runs a two-phase junk scan, then a staged clean-up with animations. Once storage permission is
 * granted it binds CleanerService. The connection starts a clean pass whose onProgress callbacks
 * add up user-app cache. Its onFinish starts a file scan whose onMatch callbacks queue obsolete
 * apks and log files through a Handler, which adds them to running size totals. When the scan
 * completes the app bar collapses, and the offset listener then shows the category list once and,
 * after cleaning, the result fragment. The list starts a countdown whose zero event, or a tap,
 * calls clean(), which slides the rows out, runs a progress animation and deletes the collected
 * files.
 */
package com.lorvono.master.ui.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvono.base.ActivityStack;
import com.lorvono.base.PermissionCallback;
import com.lorvono.base.activity.BaseActivity;
import com.lorvono.base.log.Logger;
import com.lorvono.base.log.ToastUtils;
import com.lorvono.master.BaseApplication;
import com.lorvono.master.binding.JunkFilesActivityBinding;
import com.lorvono.master.bean.AppInfo;
import com.lorvono.master.event.PathSizeEvent;
import com.lorvono.master.service.CleanerService;
import com.lorvono.master.ui.fragment.ResultFragment;
import com.lorvono.master.util.AppInfoUtil;
import com.lorvono.master.util.CountdownTimerManager;
import com.lorvono.master.util.FileUtils;
import com.lorvono.master.util.SizeFormatter;
import com.lorvono.master.util.StatusBarUtils;
import com.lorvono.master.util.SystemInfoUtil;
import com.demo.kuky.thirdadpart.AdListener;
import com.demo.kuky.thirdadpart.AdLoader;
import com.kean.supercleaner.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JunkFilesActivity extends BaseActivity<JunkFilesActivityBinding> implements CleanerService.CleanCallback, Handler.Callback, FileUtils.FileScanListener, CleanerService.ClearCallback {

    /**
     * Serves both as the key of the timer started in initData and as the event path matched in
     * onCodeEvent, so the two must stay equal.
     */
    public static final String tag = JunkFilesActivity.class.getSimpleName();
    /**
     * totalSize is the sum of the cache, obsolete apk and residual sizes; the free memory row is
     * shown but not counted.
     */
    private long totalSize, cacheSize, obsoleteApkSize, residualSize, memorySize;
    /**
     * Built in initData with this activity as callback, so every message sent here lands in
     * handleMessage on the looper of the thread that ran initData.
     */
    private Handler handler;
    private ViewGroup adContainer;
    private CleanerService cleanerService;
    CollapsingToolbarLayout collapsingToolbar;
    /**
     * Filled by addApkInfo from message 3; each entry is a parsed apk from the file scan.
     */
    List<AppInfo> apkAppInfos = new ArrayList<>();
    /**
     * User apps seen during the clean pass; addApkInfo compares apk package names against it, so
     * it must be filled before the file scan runs.
     */
    List<AppInfo> userApps = new ArrayList<>();
    /**
     * Log files counted as residual; their paths are deleted in deleteJunkFiles.
     */
    List<File> residualFiles = new ArrayList<>();
    List<File> apkFiles = new ArrayList<>();
    /**
     * Apks whose package reported as installed; together with residualFiles these are the only
     * paths deleteJunkFiles removes.
     */
    List<File> installedApkFiles = new ArrayList<>();
    /**
     * Shared by onProgress and message 2, so a file message also delays the next progress update
     * until 50 ms have passed.
     */
    long lastProgressTime = 0;
    int progressIntervalMs = 50;
    /**
     * Gates the delayed startClean after binding and the row collapse in onCodeEvent; cleared by
     * clean() and onDestroy, set again by a zero event for this activity's timer.
     */
    private boolean countdownActive = true;
    /**
     * Ensures showJunkList runs at most once even though the offset listener fires on every
     * collapse.
     */
    private boolean junkListShown = false;
    private boolean hasJunk = false;
    /**
     * When set, the next full collapse shows the result fragment and clears the flag again.
     */
    private boolean scanFinished = false;
    /**
     * Stops the countdown's zero event from calling clean() a second time after a manual tap.
     */
    private boolean cleanStarted = false;
    private boolean serviceBound = false;

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Any clean task still running in the service is cancelled first so the one started
            // below is the only one reporting back here.
            cleanerService = ((CleanerService.CleanerBinder) service).getService();
            if (cleanerService.isCleaning()) {
                cleanerService.getCleanTask().cancel(true);
            }
            // The progress view's direction is flipped only while the countdown is live and this
            // activity's timer has not finished.
            if (countdownActive && !CountdownTimerManager.getInstance().getTimer(tag).isFinished()) {
                binding.cleanProgress.setDirection(-1);
            }
            // The clean pass starts 1250 ms after binding and only if the countdown has not been
            // stopped in the meantime.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (countdownActive) {
                        cleanerService.startClean(JunkFilesActivity.this);
                    }
                }
            }, 1250);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            cleanerService = null;
        }
    };

    /**
     * Ten ticks of one second on a separate key; each tick reaches onCodeEvent as a
     * "CleanCountDown" event that updates the clean button.
     */
    private void startCleanCountdown() {
        CountdownTimerManager.getInstance().startTimer(10000, 1000, "CleanCountDown");
        CountdownTimerManager.getInstance().getTimer("CleanCountDown").start();
    }

    /**
     * Rows slide out one after another; when the whole layout animation ends, the clean button
     * slides down and the progress animation begins.
     */
    private void playExitAnimation(final long totalCacheSize) {
        // Reset so the row-end listener starts hiding from the first child again.
        animIndex = 0;
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.translate_right_out);
        LayoutAnimationController controller = new LayoutAnimationController(anim);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        binding.resultContainer.setLayoutAnimation(controller);
        binding.resultContainer.startLayoutAnimation();
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Logger.debug("--->onAnimationStart");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Logger.debug("--->onAnimationEnd");
                // Each finished row animation hides the child at animIndex and advances it, so
                // rows stay hidden in layout order after they slide out.
                binding.resultContainer.getChildAt(animIndex).setVisibility(View.INVISIBLE);
                animIndex++;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                Logger.debug("--->onAnimationRepeat");
            }
        });
        binding.resultContainer.setLayoutAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The container is removed from layout before the button animation, so the
                // progress view gets the space.
                binding.resultContainer.setVisibility(View.GONE);
                Animation anim = AnimationUtils.loadAnimation(JunkFilesActivity.this, R.anim.translate_bottom_out);
                anim.setAnimationListener(new Animation.AnimationListener() {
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
                binding.cleanButton.startAnimation(anim);
                startCleanProgress();
            }
        });
    }

    /**
     * Counts the displayed percentage down from 100% to 0% over 2.5 s while showing a shrinking
     * share of totalSize, then deletes the files.
     */
    private void startCleanProgress() {
        // Expanding the app bar brings the progress view back into sight for the animation.
        binding.appBar.setExpanded(true, true);
        ValueAnimator animator = ValueAnimator.ofInt(0, 100);
        animator.setDuration(2500);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                binding.cleanProgress.setTitle((100 - value) + "%");
                // Returning early at 0 avoids dividing totalSize by zero on the first frame.
                if (value == 0) {
                    return;
                }
                // The subtitle shows totalSize divided by the animated value; with totalSize 500
                // MB and value 50 it reads 10 MB, and it ends at 5 MB when value reaches 100.
                String cleanedGb = SizeFormatter.formatBytes(totalSize / value);
                binding.cleanProgress.setSubTitle(cleanedGb);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                binding.cleanProgress.reset();
                binding.cleanProgress.setDirection(1);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                binding.cleanProgress.setTitle("0%");
                binding.cleanProgress.setSubTitle("0");
                // Setting this before collapsing makes the offset listener add the result fragment
                // once the bar is fully collapsed 500 ms later.
                scanFinished = true;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.appBar.setExpanded(false, true);
                    }
                }, 500);
                deleteJunkFiles();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }

    /**
     * Builds one path list from residual and installed-apk files and deletes it through the
     * application, then asks the service to free storage.
     */
    private void deleteJunkFiles() {
        try {
            List<String> files = new ArrayList<>();
            for (File file : residualFiles) {
                files.add(file.getAbsolutePath());
            }
            for (File file : installedApkFiles) {
                files.add(file.getAbsolutePath());
            }
            // The delete call is skipped when nothing was collected, but the storage request still
            // runs.
            if (!files.isEmpty()) {
                BaseApplication.getInstance().deleteFiles(files);
            }
            cleanerService.startFreeStorage(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the apk as installed when its package name equals that of any user app collected
     * during the clean pass, then adds its size to both the obsolete-apk and total counts.
     */
    private void addApkInfo(AppInfo appInfo) {
        for (AppInfo userApp : userApps) {
            if (TextUtils.equals(appInfo.getPackName(), userApp.getPackName())) {
                appInfo.isInstall = true;
            }
        }
        apkAppInfos.add(appInfo);
        obsoleteApkSize += appInfo.getPkgSize();
        totalSize += appInfo.getPkgSize();
    }

    /**
     * Only user apps count toward cacheSize and totalSize and are kept for the apk package match.
     */
    private void addCacheInfo(AppInfo appInfo) {
        if (appInfo.isUserApp()) {
            totalSize += appInfo.getCacheSize();
            cacheSize += appInfo.getCacheSize();
            userApps.add(appInfo);
        }
    }

    /**
     * Makes the content area visible and adds a ResultFragment built from the given size;
     * commitAllowingStateLoss lets the commit go through even if it runs after the state was
     * saved.
     */
    private void showResultFragment(long cacheSize) {
        binding.contentContainer.setVisibility(View.VISIBLE);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.llt_resul_container, ResultFragment.newInstanceWithCacheSize(0, cacheSize));
        ft.commitAllowingStateLoss();
    }

    private void addResidualFile(File file) {
        residualSize += file.length();
        totalSize += file.length();
        residualFiles.add(file);
    }

    /**
     * Adds five category rows and, in the sixth slot, the ad container; then slides them in and,
     * when that animation ends, shows the clean button and starts the countdown.
     */
    private void showJunkList() {
        for (int i = 0; i < 6; i++) {
            long size;
            String title;
            switch (i) {
                case 0:
                    title = getResources().getString(R.string.cache_junk);
                    size = cacheSize;
                    break;
                case 1:
                    title = getResources().getString(R.string.ad_junk);
                    size = 0;
                    break;
                case 2:
                    title = getResources().getString(R.string.residual);
                    size = residualSize;
                    break;
                case 3:
                    title = getResources().getString(R.string.obsolete_apk);
                    size = obsoleteApkSize;
                    break;
                case 4:
                    title = getResources().getString(R.string.memory_free);
                    // The free-memory row reads current available memory and stores it in
                    // memorySize; unlike the other rows it is not part of totalSize.
                    size = SystemInfoUtil.getAvailableMemory(this);
                    memorySize = size;
                    break;
                default:
                    size = 0;
                    title = "";
                    break;
            }

            // the last slot holds the native ad instead of a junk category row
            if (i == 5) {
                AdLoader.Companion.getInstance().showNativeExpress(this, adContainer, "main_native2.0", null, new AdListener() {
                });
                binding.resultContainer.addView(adContainer);
            } else {
                View childView = getLayoutInflater().inflate(R.layout.view_junk_type_item, binding.resultContainer, false);
                ImageView vAppIcon = childView.findViewById(R.id.app_icon);
                TextView vAppName = childView.findViewById(R.id.app_name);
                TextView vAppSize = childView.findViewById(R.id.app_size);
                CheckBox vCheckBox = childView.findViewById(R.id.cb_del);
                // Every category row is treated as selected, so its box is checked but hidden.
                vCheckBox.setVisibility(View.GONE);
                vCheckBox.setChecked(true);
                vAppName.setText(title);
                vAppSize.setText(SizeFormatter.formatBytes(size));
                binding.resultContainer.addView(childView);
            }
        }

        Animation anim = AnimationUtils.loadAnimation(this, R.anim.translate_left_in);
        LayoutAnimationController controller = new LayoutAnimationController(anim);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        binding.resultContainer.setLayoutAnimation(controller);
        binding.resultContainer.startLayoutAnimation();
        binding.resultContainer.setLayoutAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                binding.cleanButton.setVisibility(View.VISIBLE);
                startCleanCountdown();
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

    }


    @Override
    protected void initViews() {

    }

    @Override
    public void onFile(File file) {
        // Message 2 only touches the progress throttle in handleMessage; the file itself is not
        // counted.
        Message message = Message.obtain();
        message.what = 2;
        message.obj = file;
        handler.sendMessage(message);
    }

    @Override
    public void onComplete() {
        // This is the file scan's completion; 100% is shown only here, since handleMessage caps
        // progress at 99%.
        binding.cleanProgress.setTitle("100%");
        // When nothing was found, scanFinished is set so the next collapse goes straight to the
        // result fragment; otherwise hasJunk makes the collapse show the category list.
        if (totalSize > 0) {
            hasJunk = true;
            binding.cleanProgress.setSubTitle(SizeFormatter.formatBytes(totalSize));
        } else {
            scanFinished = true;
            binding.cleanProgress.setSubTitle("0");
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.cleanProgress.stopScanAnimation();
            }
        }, 200);
        // Collapsing the bar triggers the offset listener, which picks the list or the result view
        // from the flags above.
        binding.appBar.setExpanded(false, true);
    }

    @Override
    public void onMatch(File file, String type) {
        binding.cleanProgress.startScanAnimation();
        // 1. if apk file, then parse it and query whether is installed
        if (TextUtils.equals("apk", type)) {
            // An apk whose archive info cannot be read is skipped and counts toward nothing.
            PackageInfo packageInfo = SystemInfoUtil.getApkArchiveInfo(this, file.getPath());
            if (packageInfo != null) {
                AppInfo appInfo = AppInfoUtil.toAppInfo(this, packageInfo);
                if (appInfo.isInstall) {
                    installedApkFiles.add(file);
                }
                // The apk's size is the file length on disk, which addApkInfo then adds to the
                // totals.
                appInfo.setPkgSize(file.length());
                apkFiles.add(file);
                appInfo.fileName = file.getName();
                Message message = Message.obtain();
                message.what = 3;
                message.obj = appInfo;
                handler.sendMessage(message);
            }
        }

        // 2. if log file, then check path is matched
        else if (TextUtils.equals("txt", type) && file.getPath().contains("/log/")) {
            Message message = Message.obtain();
            message.what = 4;
            message.obj = file;
            handler.sendMessage(message);
        }
    }

    /**
     * Does nothing when no junk was counted; otherwise marks the clean as started, starts the
     * slide-out animation, stops the countdown gating and starts this activity's timer.
     */
    public void clean(View view) {
        if (totalSize <= 0) {
            return;
        }
        cleanStarted = true;
        Logger.debug("staring clean ...");
        playExitAnimation(totalSize);
        countdownActive = false;
        CountdownTimerManager.getInstance().getTimer(tag).start();
    }

    @Override
    public void onCleared(Context context, long cacheSize) {
        // The running cacheSize field, not the argument, is taken out of totalSize and then
        // zeroed.
        totalSize -= this.cacheSize;
        this.cacheSize = 0;
    }

    @Override
    public void onStart(Context context) {

    }

    @Override
    public void onFinish(Context context, List<AppInfo> cacheList) {
        if (cleanerService.isScanning()) {
            cleanerService.getScanTask().cancel(true);
        }
        cleanerService.startScan(new String[]{}, this);
    }


    /**
     * Dispatches by code: 1 progress text, 2 throttle time, 3 obsolete apk, 4 residual log file.
     * Returning false lets the Handler run its own handleMessage as well.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                int percent = msg.arg1;
                if (percent == 100) {
                    // A reported 100 is shown as 99% so the scan's onComplete is the one to show
                    // 100%.
                    percent--;
                }
                binding.cleanProgress.setTitle(percent + "%");
                binding.cleanProgress.setSubTitle(SizeFormatter.formatBytes(totalSize));
                break;
            case 2:
                File file = (File) msg.obj;
                if (System.currentTimeMillis() - lastProgressTime > progressIntervalMs) {
                    lastProgressTime = System.currentTimeMillis();
                }
                break;
            case 3:
                AppInfo info = (AppInfo) msg.obj;
                addApkInfo(info);
                break;
            case 4:
                File residualFile = (File) msg.obj;
                addResidualFile(residualFile);
            default:
                break;
        }
        return false;
    }

    @Override
    public void onComplete(Context context) {

    }

    @Override
    public void onProgress(Context context, int percent, int size, AppInfo appInfo) {
        // Reports are sent at most once every 50 ms, yet each non-null app is still counted every
        // time.
        binding.cleanProgress.startScanAnimation();
        if (System.currentTimeMillis() - lastProgressTime > progressIntervalMs) {
            lastProgressTime = System.currentTimeMillis();
            Message message = Message.obtain();
            message.what = 1;
            // Converts the item index into a percentage; with percent 30 and size 120 it sends 25.
            message.arg1 = percent * 100 / size;
            handler.sendMessage(message);
        }
        if (appInfo != null) {
            addCacheInfo(appInfo);
        }

    }

    /**
     * Index of the next result row to hide during playExitAnimation.
     */
    int animIndex = 0;

    /**
     * Timer ticks arrive as events whose path names the timer and whose size is the value it
     * reports, zero marking the end.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCodeEvent(PathSizeEvent event) {
        if (TextUtils.equals(tag, event.path)) {
            if (event.size != 0) {
                // A non-zero event while the countdown is still active hides the clean button,
                // sets scanFinished and collapses the bar, so the result fragment appears.
                if (countdownActive) {
                    countdownActive = false;
                    binding.cleanButton.setVisibility(View.INVISIBLE);
                    scanFinished = true;
                    binding.appBar.setExpanded(false, true);
                }
            } else {
                countdownActive = true;
            }
        } else if (TextUtils.equals("CleanCountDown", event.path)) {
            if (event.size != 0) {
                // Non-zero ticks show the remaining count in the button label, as in "Clean (7)".
                binding.cleanButton.setText(getResources().getString(R.string.clean) + " (" + event.size + ")");
            } else {
                binding.cleanButton.setText(R.string.clean);
                // At zero the clean runs automatically unless a tap already started it.
                if (!cleanStarted) {
                    clean(binding.cleanButton);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so a delayed startClean posted by the service connection does nothing after
        // destroy.
        countdownActive = false;
        if (cleanerService != null) {
            if (cleanerService.isCleaning()) {
                cleanerService.getCleanTask().cancel(true);
                // Callbacks are detached after cancelling so a finishing task no longer reaches
                // this destroyed activity.
                cleanerService.getCleanTask().setCallback(null);
            }
            if (cleanerService.isScanning()) {
                cleanerService.getScanTask().cancel(true);
                cleanerService.getScanTask().setListener(null);
            }
        }
        // Unbinding only when bindService was called, which happens only after permission was
        // granted.
        if (serviceBound) {
            unbindService(serviceConnection);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        ActivityStack.pop(this);
        return super.onSupportNavigateUp();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected boolean hideSystemUi() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_junk_files;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registers this activity as a variable on the layout binding.
        binding.setVariable(15, this);

        setSupportActionBar(binding.toolBar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.show();
        actionBar.setDisplayHomeAsUpEnabled(false);
        collapsingToolbar = binding.collapsingToolbar;

        collapsingToolbar.setTitle("");
        actionBar.setTitle("");

        StatusBarUtils.fitStatusBar(binding.appBar, true);

        binding.scrollView.setNestedScrollingEnabled(false);
        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The bar counts as fully collapsed only when the offset equals the whole scroll
                // range; only then do the title, up button, list and result fragment appear.
                if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
                    collapsingToolbar.setTitle(getResources().getString(R.string.junk_file_clean));
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    if (!junkListShown && hasJunk) {
                        junkListShown = true;
                        showJunkList();
                    }
                    if (scanFinished) {
                        scanFinished = false;
                        showResultFragment(totalSize);
                    }
                } else {
                    collapsingToolbar.setTitle("");
                    getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                }
            }
        });

        // This timer is only set up here; clean() starts it, and its ticks arrive in onCodeEvent
        // under tag.
        CountdownTimerManager.getInstance().startTimer(30000, 1000, tag);

        // Must exist before the service binds, since the connection and scan callbacks post to it.
        handler = new Handler(this);

        checkAndRequestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionCallback() {
            @Override
            public void onGranted() {
                // The service is bound only after permission is granted, so a denial leaves no
                // scan running and only shows a toast.
                bindService(new Intent(JunkFilesActivity.this, CleanerService.class), serviceConnection, Context.BIND_AUTO_CREATE);
                serviceBound = true;
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                ToastUtils.showToastForDuration(JunkFilesActivity.this, "Failed to obtain permission", Toast.LENGTH_SHORT);
            }
        });

        // Inflated once and reused as the ad slot that showJunkList places in the sixth row.
        adContainer = (ViewGroup) getLayoutInflater().inflate(R.layout.view_result_list_item, binding.resultContainer, false);
    }
}
