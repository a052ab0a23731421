/*
 * Scans storage for files over 20 MB, lists them for selection and deletes the ones the user
 * picks. Once the storage permission is granted it binds CleanerService; on connection it cancels
 * any running scan, starts a progress animation and, 1250 ms later, starts a new scan with this
 * activity as the listener. onMatch collects matches into foundFiles and totalSize, and onComplete
 * collapses the app bar. The offset listener then shows the list or the result fragment when the
 * bar is fully collapsed. Confirming clean runs a countdown, deletes the selected paths and shows
 * a ResultFragment with the freed size; the active flag stops pending scan work.
 */
package com.lorvono.master.ui.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import com.lorvono.base.ActivityStack;
import com.lorvono.base.PermissionCallback;
import com.lorvono.base.activity.BaseActivity;
import com.lorvono.base.log.Logger;
import com.lorvono.base.log.ToastUtils;
import com.lorvono.master.BaseApplication;
import com.lorvono.master.binding.ActivityBigFilesCleanBinding;
import com.lorvono.master.event.SelectionChangedEvent;
import com.lorvono.master.service.CleanerService;
import com.lorvono.master.ui.adapter.BigFileAdapter;
import com.lorvono.master.ui.fragment.ResultFragment;
import com.lorvono.master.util.ApkUtil;
import com.lorvono.master.util.FileUtils;
import com.lorvono.master.util.Md5Utils;
import com.lorvono.master.util.SizeFormatter;
import com.lorvono.master.util.StatusBarUtils;
import com.kean.supercleaner.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BigFilesCleanActivity extends BaseActivity<ActivityBigFilesCleanBinding> implements FileUtils.FileScanListener,
        Handler.Callback {
    public static final String TAG = BigFilesCleanActivity.class.getSimpleName();
    private BigFileAdapter adapter;
    CollapsingToolbarLayout collapsingToolbar;
    /**
     * Matches keyed by file name alone, so a second file with the same name in another directory
     * is not added.
     */
    Map<String, File> foundFiles;
    List<View> itemViews;
    private Handler handler;
    /**
     * Cleared when cleaning is confirmed or the activity is destroyed; the delayed scan start and
     * the connection's scan animation check it.
     */
    private boolean active = true;
    /**
     * Sum of the lengths of all matched files; it is updated only on the UI thread.
     */
    private long totalSize;
    /**
     * Bytes of the selected files, summed just before deletion and handed to the result fragment.
     */
    private long cleanedSize;
    /**
     * Ensures that the adapter is filled only once, at the first full collapse after a non-empty
     * scan.
     */
    private boolean filesAdded = false;
    /**
     * Set by onComplete when at least one byte was found, which allows the list to be shown.
     */
    private boolean hasTotalSize = false;
    /**
     * One-shot request for the result fragment at the next full collapse; it is set by an empty
     * scan or by the end of cleaning, and cleared when consumed.
     */
    private boolean scanFinished = false;
    String scanningText;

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
        return R.layout.activity_big_files_clean;
    }

    private CleanerService cleanerService;

    /**
     * Set only after bindService is called, so onDestroy does not unbind when the permission was
     * denied.
     */
    private boolean serviceBound = false;

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            cleanerService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            cleanerService = ((CleanerService.CleanerBinder) service).getService();

            // Cancels a scan left over from an earlier binding before starting a new one.
            if (cleanerService.isScanning()) {
                cleanerService.getScanTask().cancel(true);
            }

            if (active) {
                binding.cleanProgressView.setRotateDirection(-1);
                startScanAnimation();
            }
            // active is checked again when the runnable fires, because cleaning or destruction may
            // clear it within the 1250 ms delay.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (active) {
                        cleanerService.startScan(new String[0], BigFilesCleanActivity.this);
                    }
                }
            }, 1250);
        }
    };

    @Override
    protected void initData(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setTitle("");
        }

        collapsingToolbar = binding.collapsingToolbar;
        collapsingToolbar.setTitle("");


        binding.setVariable(9, this);

        scanningText = getResources().getString(R.string.scanning);

        handler = new Handler(this);
        foundFiles = new HashMap<>();
        itemViews = new ArrayList<>();
        adapter = new BigFileAdapter(this);
        binding.bigFileList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.bigFileList.setAdapter(adapter);
        StatusBarUtils.setStatusBarMode(binding.appBar, true);
        binding.bigFileList.setNestedScrollingEnabled(false);
        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                Logger.debug("--->" + verticalOffset + " : " + appBarLayout.getTotalScrollRange());
                // Fully collapsed is when the offset equals the scroll range; only then are the
                // title, the up arrow, the file list or the result shown.
                if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
                    collapsingToolbar.setTitle(getResources().getString(R.string.big_file_clean));
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    if (!filesAdded && hasTotalSize) {
                        filesAdded = true;
                        showFilesInAdapter();
                    }
                    // Cleared before the fragment is added so a later collapse does not add a
                    // second fragment.
                    if (scanFinished) {
                        scanFinished = false;
                        showResultFragment();
                    }
                } else {
                    collapsingToolbar.setTitle("");
                    getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                }
            }
        });

        handler = new Handler(this);

        // The service is bound only if the storage permission is granted; if it is denied, only a
        // toast is shown and no scan starts.
        checkAndRequestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionCallback() {
            @Override
            public void onGranted() {
                bindService(new Intent(BigFilesCleanActivity.this, CleanerService.class),
                        serviceConnection, Context.BIND_AUTO_CREATE);
                serviceBound = true;
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                ToastUtils.showToastForDuration(BigFilesCleanActivity.this, "Failed to obtain permission", Toast
                        .LENGTH_SHORT);
            }
        });
    }

    @Override
    protected void initViews() {

    }

    /**
     * Hides the list and the clean bar while the countdown plays in the expanded header.
     */
    private void startCleanAnimation() {
        startProgressAnimation();
        binding.bottomCleanContainer.setVisibility(View.GONE);
        binding.bigFileList.setVisibility(View.GONE);
    }

    private void startProgressAnimation() {
        binding.appBar.setExpanded(true, true);
        // Runs for 2.5 seconds: the title counts down from 100% to 0% while the subtitle shows
        // totalSize divided by the current value.
        ValueAnimator animator = ValueAnimator.ofInt(0, 100);
        animator.setDuration(2500);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int val = (Integer) animation.getAnimatedValue();
                binding.cleanProgressView.setTitle((100 - val) + "%");
                // The first frame has a value of 0, so returning here avoids dividing by zero.
                if (val == 0) {
                    return;
                }
                // With 200 MB found, a value of 1 shows 200 MB, 50 shows 4 MB, and 100 shows 2 MB.
                String mem = SizeFormatter.formatBytes((totalSize / val));
                binding.cleanProgressView.setSubTitle(mem);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                binding.cleanProgressView.reset();
                binding.cleanProgressView.setRotateDirection(1);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                binding.cleanProgressView.setTitle("0%");
                binding.cleanProgressView.setSubTitle("0");
                // Setting scanFinished and collapsing 500 ms later makes the offset listener show
                // the result fragment.
                scanFinished = true;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.appBar.setExpanded(false, true);
                    }
                }, 500);
                // Runs at once, before the delayed collapse, so cleanedSize is final by the time
                // showResultFragment reads it.
                postCleanEvent();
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


    private void startScanAnimation() {
        // Stops at 99% so that only onComplete writes 100%.
        ValueAnimator animator = ValueAnimator.ofInt(0, 99);
        animator.setDuration(2500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int val = (Integer) animation.getAnimatedValue();
                binding.cleanProgressView.setTitle(val + "%");

            }
        });
        animator.start();

    }

    /**
     * Lengths are read before deleting, since a file that no longer exists reports a length of 0.
     * If an exception is thrown, cleanedSize keeps whatever it had summed so far.
     */
    private void postCleanEvent() {
        try {
            for (File file : adapter.getSelectedFiles()) {
                cleanedSize += file.length();
            }
            BaseApplication.getInstance().deleteFiles(adapter.getSelectedPaths());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showResultFragment() {

        binding.resultContainer.setVisibility(View.VISIBLE);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        ResultFragment fragment = ResultFragment.newInstanceWithCacheSize(0, cleanedSize);
        transaction.add(R.id.llt_result_container, fragment);
        transaction.commitAllowingStateLoss();

    }

    /**
     * Copies the map values in HashMap iteration order, which follows neither size nor name.
     */
    private void showFilesInAdapter() {
        List<File> files = new ArrayList<>();
        for (String fileName : foundFiles.keySet()) {
            files.add(foundFiles.get(fileName));
        }
        adapter.setItems(files);
        binding.bottomCleanContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Passes each scanned file to the handler as a message with what set to 2.
     */
    @Override
    public void onFile(File file) {
        Message message = Message.obtain();
        message.what = 2;
        message.obj = file;
        handler.sendMessage(message);
    }

    @Override
    public void onComplete() {

        binding.cleanProgressView.setTitle("100%");
        // A non-empty scan waits for the collapse to show the list; an empty scan sets
        // scanFinished so the collapse shows the result directly.
        if (totalSize > 0) {
            hasTotalSize = true;
            binding.cleanProgressView.setSubTitle(SizeFormatter.formatBytes(totalSize));
        } else {
            scanFinished = true;
            binding.cleanProgressView.setSubTitle("0");
        }
        // The header keeps rotating for 200 ms after 100% is shown.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.cleanProgressView.stopRotate();
            }
        }, 200);
        // Collapsing triggers the offset listener, which shows the list or the result.
        binding.appBar.setExpanded(false, true);

    }

    @Override
    public void onMatch(final File file, String suffix) {
        // Only files larger than 20 MB are collected
        if ((file.length() > 20 * 1024 * 1024) && !foundFiles.containsKey(file.getName())) {

            // APK icons are cached in the app cache directory under the MD5 of the full path, so
            // an APK already seen reuses its saved icon instead of extracting it again.
            if (file.getName().endsWith(".apk")) {
                final String filePath = getApplicationContext().getCacheDir().getPath() + File.separator + Md5Utils
                        .md5(file.getPath());
                File iconFile = new File(filePath);
                if (!iconFile.exists()) {
                    Drawable icon = ApkUtil.getApkIcon(getApplicationContext(), file.getPath());
                    ApkUtil.saveIconToFile(getApplicationContext(), icon, Md5Utils.md5(file.getPath()));
                }
            }

            // totalSize and foundFiles change only on the UI thread, where the progress and
            // offset callbacks read them.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Every accepted match adds its full length and refreshes the subtitle; for
                    // example, two files of 30 MB and 45 MB show 75 MB.
                    totalSize += file.length();
                    Logger.debug(SizeFormatter.formatBytes(totalSize) + "--->");
                    foundFiles.put(file.getName(), file);
                    binding.cleanProgressView.onFileFound();
                    binding.cleanProgressView.setSubTitle(SizeFormatter.formatBytes(totalSize));
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateState(SelectionChangedEvent event) {
    }

    /**
     * Nothing is deleted until the dialog is confirmed; cancelling only dismisses it and leaves
     * the list as it is.
     */
    public void clean(View clickedView) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.dialog_del_message);
        builder.setPositiveButton(R.string.dialog_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startCleanAnimation();
                // Stops the pending scan start if the user confirms within the 1250 ms after
                // connection.
                active = false;
            }
        });
        builder.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();


    }

    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {

        }
        return false;
    }

    /**
     * Cancels a running scan and detaches this activity as its listener so that later callbacks do
     * not reach a destroyed screen, then unbinds only if bindService was called.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        active = false;
        if (cleanerService != null && cleanerService.isScanning()) {
            cleanerService.getScanTask().cancel(true);
            cleanerService.getScanTask().setListener(null);
        }
        if (serviceBound) {
            unbindService(serviceConnection);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Only the home arrow closes the screen, through ActivityStack; every item still
            // returns true.
            ActivityStack.pop(this);
        }
        return true;
    }
}
