/*
 * Lists short video files found by VideosScanService, grouped into collapsible sections, and
 * deletes the ones the user selects. initData binds the service; once connected, the service gets
 * a listener and starts scanning. File-found callbacks refresh the toolbar title at a throttled
 * rate, and when the scan finishes, buildItems creates a section, adapter, checkbox and size label
 * for each group. selectedSize tracks the size currently selected and is shown as the title while
 * the app bar is expanded. clean takes the selected files out of each adapter, lowers that
 * section's size label, and passes their paths to BaseApplication for deletion.
 */
package com.lorvono.master.ui.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvono.base.ActivityStack;
import com.lorvono.base.activity.BaseActivity;
import com.lorvono.base.log.Logger;
import com.lorvono.base.log.ToastUtils;
import com.lorvono.master.BaseApplication;
import com.lorvono.master.binding.MicroVideoCleanBaseBinding;
import com.lorvono.master.bean.FileBean;
import com.lorvono.master.bean.ScanCleanBean;
import com.lorvono.master.service.VideosScanService;
import com.lorvono.master.task.BaseScanTask;
import com.lorvono.master.ui.adapter.DeepCleanAdapter2;
import com.lorvono.master.util.FileUtils;
import com.lorvono.master.widget.MeasureHeightGridView;
import com.lorvono.master.widget.UMExpandLayout;
import com.kean.supercleaner.R;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MicroVideoCleanActivity extends BaseActivity<MicroVideoCleanBaseBinding> {
    /**
     * Set by the offset listener. updateTitle shows the size only while this is true and shows a
     * fixed string otherwise.
     */
    private boolean appBarExpanded;
    /**
     * Running sum of selected file sizes. During the scan it is overwritten with the service's
     * running total.
     */
    private long selectedSize = 0;

    public CollapsingToolbarLayout collapsingToolbar;

    /**
     * Receives negative values when files are deselected. updateTitle clamps a negative total back
     * to 0.
     */
    public void addSelectedSize(long size) {
        selectedSize += size;
    }

    public long getSelectedSize() {
        return selectedSize;
    }

    public void setSelectedSize(long size) {
        selectedSize = size;
    }

    /**
     * Posts to the UI thread so scan callbacks can call it from other threads. collapsingToolbar
     * must already be assigned, which initData does just before its first call.
     */
    public void updateTitle() {
        runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        if (getSelectedSize() < 0) {
                            setSelectedSize(0);
                        }
                        if (appBarExpanded) {
                            collapsingToolbar.setTitle(FileUtils.formatSize(getSelectedSize()));
                        } else {
                            collapsingToolbar.setTitle("短视频清理");
                        }
                    }
                });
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
        return R.layout.activity_micro_video_clean;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Expose this activity to the layout's data binding
        binding.setVariable(18, this);
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        collapsingToolbar = binding.collapsingToolbar;
        updateTitle();
        binding.appBar.addOnOffsetChangedListener(
                new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                        // verticalOffset is 0 when fully expanded and goes negative as the bar
                        // collapses. With a scroll range of 300, an offset of -300 counts as
                        // collapsed and -120 as expanded.
                        if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
                            // Collapsed
                            appBarExpanded = false;
                        } else {
                            // Expanded
                            appBarExpanded = true;
                        }
                        updateTitle();
                    }
                });
        // Pushes the top checkbox state to every section checkbox, whose own listeners adjust
        // selectedSize. Before buildItems runs, checkBoxes is null and nothing happens.
        binding.selectAll.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (checkBoxes != null && !checkBoxes.isEmpty()) {
                            for (CheckBox cb : checkBoxes) {
                                cb.setChecked(isChecked);
                            }
                        }
                    }
                });

        // Bound here and unbound in onDestroy. Scanning starts only from the connection callback.
        bindScanService();
    }

    @Override
    protected void initViews() {
    }

    private void bindScanService() {
        Intent intent = new Intent(this, VideosScanService.class);
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
    }

    /**
     * Assigned in onServiceConnected and read by buildItems and onFileFound, so it is null until
     * the connection is made.
     */
    VideosScanService scanService;

    private ServiceConnection serviceConnection =
            new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    VideosScanService.VideosScanBinder binder =
                            (VideosScanService.VideosScanBinder) service;
                    scanService = binder.getService();
                    // The listener is attached before startScan so that this scan's callbacks
                    // reach the activity.
                    scanService.setListener(scanListener);
                    scanService.startScan();
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                }
            };
    private BaseScanTask.FileScanListener scanListener =
            new BaseScanTask.FileScanListener() {

                @Override
                public void onFileFound(File file) {
                    Log.d("--->", "onFileFinding: " + file.getAbsolutePath());
                    MicroVideoCleanActivity.this.onFileFound();
                }

                @Override
                public void onFileMatched(FileBean fileBean, String scanTask) {
                }

                @Override
                public void onScanFinished() {
                    // Building views is posted to the UI thread because this callback is not
                    // assumed to run there.
                    runOnUiThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    buildItems();
                                }
                            });
                }
            };
    /**
     * Time of the last title refresh made by onFileFound, in milliseconds. It starts at 0, so the
     * first file found always refreshes.
     */
    private long lastUpdateTime;

    // Refreshes the title with the scanned size at most every 300 ms
    private void onFileFound() {
        long current = System.currentTimeMillis();
        // With a refresh at 1000 ms, a file found at 1200 ms is skipped and one at 1350 ms
        // refreshes the title again.
        if (current - lastUpdateTime > 300) {
            Logger.debug(lastUpdateTime + "--->");
            lastUpdateTime = current;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (scanService != null)
                        setSelectedSize(scanService.totalSize);
                    collapsingToolbar.setTitle(FileUtils.formatSize(getSelectedSize()));
                }
            });
        }
    }

    List<DeepCleanAdapter2> adapters;
    List<CheckBox> checkBoxes;
    List<TextView> sizeViews;

    /**
     * Rebuilds every section from scanService.scanData, so scanService must be set. selectedSize
     * is reset to 0 and old views are removed first, so a repeated build starts from an empty
     * state.
     */
    private void buildItems() {
        setSelectedSize(0L);
        binding.container.removeAllViews();
        ScanCleanBean cleanBean = scanService.scanData;
        adapters = new ArrayList<>();
        checkBoxes=new ArrayList<>();
        sizeViews=new ArrayList<>();
        // adapters, checkBoxes and sizeViews are filled in the same loop, so index i means the
        // same section in all three. clean relies on this.
        for (int i = 0; i < cleanBean.getMicro_video().size(); i++) {
            final ScanCleanBean.MicroVideoBean microVideo = cleanBean.getMicro_video().get(i);
            View includeView = getLayoutInflater().inflate(R.layout.include_collapse_micro_video, binding.container, false);
            RelativeLayout header = includeView.findViewById(R.id.rlt_parent);
            TextView title = includeView.findViewById(R.id.tv_title);
            TextView size = includeView.findViewById(R.id.tv_size);
            CheckBox selectAll = includeView.findViewById(R.id.cb_all);
            ImageView logo = includeView.findViewById(R.id.iv_logo);
            if (!TextUtils.isEmpty(microVideo.getImage())) {
                Glide.with(this).load(microVideo.getImage()).into(logo);
            }
            final DeepCleanAdapter2 adapter = new DeepCleanAdapter2(this);
            selectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checking adds the size of the group's listed files not yet selected, and
                    // unchecking subtracts that of those selected.
                    long changed = 0;
                    for (FileBean bean : adapter.getFileList()) {
                        if (bean.selected != isChecked) {
                            changed += bean.getFileSize();
                            bean.selected = isChecked;
                        }
                    }
                    addSelectedSize(isChecked ? changed : -changed);
                    updateTitle();
                    adapter.setSelectionMode(isChecked);
                }
            });
            final UMExpandLayout expandLayout = includeView.findViewById(R.id.expand_layout);
            MeasureHeightGridView gridView = includeView.findViewById(R.id.grid_view);
            header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (expandLayout.isExpanded()) {
                        expandLayout.collapse();
                    } else {
                        expandLayout.expand();
                    }
                }
            });
            title.setText(microVideo.getName());
            // The tag holds the group's remaining size as a Long, which clean subtracts from.
            size.setTag(microVideo.getTotalSize());
            size.setText(FileUtils.formatSize((Long) size.getTag()));
            // The files come from the service's videoFiles map, under this group's key.
            adapter.replaceFiles(scanService.videoFiles.get(microVideo.getKey()));
            gridView.setAdapter(adapter);
            binding.container.addView(includeView);
            adapters.add(adapter);
            checkBoxes.add(selectAll);
            sizeViews.add(size);
        }
        // Checking the top box passes the check on to every section checkbox through its listener.
        binding.selectAll.setChecked(true);
    }

    public void showExpandable(View v) {
    }

    /**
     * Goes through each adapter that has items. Selected files have their paths collected and
     * their sizes summed, while unselected files become the adapter's new list.
     */
    public void clean(View view) {
        List<String> fileList = new ArrayList<>();
        if (adapters != null && !adapters.isEmpty()) {
            for (int i=0;i<adapters.size();i++) {
                DeepCleanAdapter2 adapter=adapters.get(i);
                if (adapter.getCount() > 0) {
                    List<FileBean> finalFileList = new ArrayList<>();
                    long totalSize=0;
                    for (FileBean bean : adapter.getFileList()) {
                        if (bean.selected) {
                            totalSize+=bean.getFileSize();
                            fileList.add(bean.getFilePath());
                        } else {
                            finalFileList.add(bean);
                        }
                    }
                    TextView sizeView=sizeViews.get(i);
                    // For example, a 500 MB tag with 120 MB of selected files cleaned shows 380
                    // MB, and the tag keeps 380 MB for the next clean.
                    sizeView.setTag((Long)sizeView.getTag()-totalSize);
                    sizeView.setText(FileUtils.formatSize((Long)sizeView.getTag()));
                    adapter.replaceFiles(finalFileList);
                }
            }
        }
        String msg;
        // When no file is selected, nothing is deleted and only a toast is shown.
        if (fileList.isEmpty()) {
            msg = "请选择需要清理的视频";
        } else {
            // All selected paths from every group are passed in a single call.
            BaseApplication.getInstance().deleteFiles(fileList);
            msg = "清理成功";
        }
        ToastUtils.showToast(this, msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the bindService call made in initData.
        unbindService(serviceConnection);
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
