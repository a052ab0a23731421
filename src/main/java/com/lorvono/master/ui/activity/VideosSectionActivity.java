/*
 * Scans external storage for short-video files, shows them as expandable groups in a four-column
 * grid and deletes the ones the user leaves selected. initData sets up the toolbar and click
 * handlers, then starts MicroVideoScanTask. While scanning, onFileFound feeds a throttled running
 * size into the title. onScanFinished stores the results and calls bindData, which builds the
 * adapter with every file selected. totalSize and selectedSize are shared by the scan, selection
 * and delete code, and the clean button runs deleteSelected, which rebuilds the list, hands the
 * paths to BaseApplication.deleteFiles and opens ResultActivity with the freed size.
 */
package com.lorvono.master.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.view.MenuItem;
import android.view.View;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lorvono.base.ActivityStack;
import com.lorvono.base.activity.BaseActivity;
import com.lorvono.base.log.Logger;
import com.lorvono.master.BaseApplication;
import com.lorvono.master.bean.FileBean;
import com.lorvono.master.bean.ScanCleanBean;
import com.lorvono.master.binding.BaseVideosSectionBinding;
import com.lorvono.master.task.MicroVideoScanTask;
import com.lorvono.master.ui.adapter.VideosExpandableItemAdapter;
import com.lorvono.master.ui.adapter.holder.MicroVideoChildItem;
import com.lorvono.master.ui.adapter.holder.MicroVideoGroup;
import com.lorvono.master.util.FileUtils;
import com.lorvono.master.util.ScanConfigCache;
import com.kean.supercleaner.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VideosSectionActivity extends BaseActivity<BaseVideosSectionBinding> {
    //缓存总大小
    private long totalSize=0;
    /**
     * Scan config entries in scan order; bindData makes one group for each entry whose key has
     * files in fileGroups.
     */
    private List<ScanCleanBean.MicroVideoBean> microVideos;
    //上次刷新时间
    private long lastUpdateTime;
    /**
     * Sum of the selected file sizes. bindData sets it to all files, and each file removed by
     * deleteSelected subtracts its size.
     */
    private long selectedSize=0;
    public CollapsingToolbarLayout collapsingToolbar;
    /**
     * Starts false, so the title shows the fixed label until the first offset callback arrives.
     */
    private boolean appBarExpanded;
    ProgressDialog progressDialog;
    VideosExpandableItemAdapter adapter;
    /**
     * Files found by the scan, keyed by the config entry key that getKey returns.
     */
    Map<String, List<FileBean>> fileGroups;
    MicroVideoScanTask scanTask;

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected boolean hideSystemUi() {
        return false;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_section;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.setVariable(28, this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("处理中...");
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(false);
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        collapsingToolbar = binding.collapsingToolbar;
        updateTitle();
        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Collapsed only when the offset reaches the full scroll range: with a range of
                // 300, an offset of -300 gives false and -120 gives true.
                appBarExpanded = Math.abs(verticalOffset) != appBarLayout.getTotalScrollRange();
                updateTitle();
            }
        });
        binding.selectAllBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the unchecked case resets the running total here, before the adapter clears
                // the selection.
                if(!binding.selectAllBox.isChecked()){
                    setTotalSize(0);
                }
                if(adapter!=null){
                    adapter.selectAll(binding.selectAllBox.isChecked());
                }
            }
        });
        binding.selectAllBox.setChecked(true);
        binding.cleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    progressDialog.show();
                    // The Handler is made inside onClick on the UI thread, so deleteSelected runs
                    // there about one second later while the dialog blocks input.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            deleteSelected();
                            progressDialog.dismiss();
                        }
                    }, 1000L);
                } catch (NullPointerException e) {
                    MobclickAgent.reportError(VideosSectionActivity.this, e);
                }
            }
        });
        startScan();
    }

    /**
     * Works in two passes over a copy of the adapter data. The first pass takes every file of a
     * selected group and keeps unselected groups. The second pass walks the rows in order: it
     * drops children already taken, deletes selected children of kept groups, keeps the rest, and
     * moves each kept group back in place just before its children. Every deleted file lowers both
     * totals by its size, and the paths are deleted only after the list is replaced.
     */
    private void deleteSelected() {
        if (adapter == null) {
            return;
        }
        long cleanSize = 0;
        List<String> paths = new ArrayList<String>();
         // Copied so the loops read a stable list while newDatas is being built.
         List<MultiItemEntity> parentDatas = new ArrayList<MultiItemEntity>(adapter.getData());
        List<MultiItemEntity> newDatas = new ArrayList<MultiItemEntity>();
        for(int i = 0; i < parentDatas.size(); i++) {
            MultiItemEntity multiItemEntity = parentDatas.get(i);
            if(multiItemEntity instanceof MicroVideoGroup) {
                MicroVideoGroup group = (MicroVideoGroup) multiItemEntity;
                if(group.selected){//选中,删除它下面的所有文件,不用再判断里面的文件是否选中
                    for(MicroVideoChildItem childItem : group.getSubItems()){
                        cleanSize += childItem.file.getFileSize();
                        paths.add(childItem.file.getFilePath());
                        addCacheSize(-childItem.file.getFileSize());
                        selectedSize-= childItem.file.getFileSize();
                    }
                    if (!group.isExpanded()) {
                        group.setExpanded(true);
                    }
                }else{
                    //没有选中这个组,看是否选中了子项
                    newDatas.add(multiItemEntity);
                }
            }
        }
        // A fresh copy of the rows, which now include the children laid out by expandAll.
        List<MultiItemEntity> childs = new ArrayList<MultiItemEntity>(adapter.getData());
        MicroVideoGroup keptGroup = null;
        for(int i = 0; i < childs.size(); i++) {
            MultiItemEntity multiItemEntity = childs.get(i);
            if(multiItemEntity instanceof MicroVideoChildItem){
                MicroVideoChildItem childItem = (MicroVideoChildItem) multiItemEntity;
                // Children of a selected group were taken with their group above.
                if(paths.contains(childItem.file.getFilePath())){
                    continue;
                }
                if(childItem.file.selected){//选中,删除它
                    cleanSize += childItem.file.getFileSize();
                    paths.add(childItem.file.getFilePath());
                    // It leaves its kept group too, so the group no longer counts or shows it.
                    keptGroup.getSubItems().remove(childItem);
                    addCacheSize(-childItem.file.getFileSize());
                    selectedSize-= childItem.file.getFileSize();
                }else{
                    //没有选中子项
                    newDatas.add(multiItemEntity);
                }
            } else if (newDatas.remove(multiItemEntity)) {
                // Re-added here, so each kept group sits right above its kept children.
                keptGroup = (MicroVideoGroup) multiItemEntity;
                newDatas.add(multiItemEntity);
            }
        }
        //移除删除的子项
        adapter.replaceData(newDatas);
        //开始删除
        if (!paths.isEmpty()) {
            // Skipped when nothing was selected, but ResultActivity below still opens and shows a
            // size of 0.
            BaseApplication.getInstance().deleteFiles(paths);
        }

        // cleanSize counts each file once, because the second pass skips paths already taken with
        // their group.
        Intent intent = new Intent(this, ResultActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("title", "短视频清理");
        intent.putExtra("cacheSize", cleanSize);
        startActivity(intent);
    }

    private void startScan(){
        // The callbacks fill microVideos and fileGroups. bindData reads them, so it must not run
        // before onScanFinished.
        scanTask = new MicroVideoScanTask(new MicroVideoScanTask.MicroVideoScanCallback() {
            @Override
            public void onFileFound(File file) {
                updateProgress(file.length());
            }

            @Override
            public void onScanFinished(List<ScanCleanBean.MicroVideoBean> microVideos, Map<String, List<FileBean>> fileGroups) {
                VideosSectionActivity.this.microVideos = microVideos;
                VideosSectionActivity.this.fileGroups = fileGroups;
                bindData();
            }

        });
        ScanCleanBean config = ScanConfigCache.loadScanConfig(VideosSectionActivity.this);
        // Without a cached config the task is never executed, so the list stays empty. scanTask is
        // still set, so onDestroy cancels it.
        if(config == null) {
            return;
        }
        String scanPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        scanTask.execute(scanPath, config);
    }


    /**
     * Throttles title updates to one every 300 ms. For example, with lastUpdateTime 800, a file at
     * 1000 is skipped and a file at 1200 updates the title. Only the size given on an update call
     * is added. bindData later resets the total from the full results.
     */
    private void updateProgress(final long size){
        long time = System.currentTimeMillis();
        if(time - lastUpdateTime > 300) {
            Logger.debug(lastUpdateTime + "--->");
            lastUpdateTime = time;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    addCacheSize(size);
                    collapsingToolbar.setTitle(FileUtils.formatSize(getCacheSize()));
                }
            });
        }
    }

    /**
     * Every file and group starts out selected, so selectedSize and the shown total equal the size
     * of all files found. Config entries with no files get no group.
     */
    private void bindData(){
        setTotalSize(0);

        List<MultiItemEntity> datas = new ArrayList<>();
        this.selectedSize = 0;
        for(int i = 0; i < microVideos.size(); i++){
            ScanCleanBean.MicroVideoBean group = microVideos.get(i);
            List<FileBean> childFiles = fileGroups.get(group.getKey());
            if(childFiles!=null && childFiles.size()>0){
                MicroVideoGroup videoGroup = new MicroVideoGroup(group.getName(), null, group);
                List<MicroVideoChildItem> childItems = new ArrayList<>();
                for(FileBean fileBean :childFiles){
                    fileBean.selected = true;
                    childItems.add(new MicroVideoChildItem(fileBean, group.getKey()));
                    this.selectedSize += fileBean.getFileSize();
                }
                videoGroup.setSubItems(childItems);
                videoGroup.selected = true;
                datas.add(videoGroup);
            }
        }
        setTotalSize(this.selectedSize);
        updateTitle();
        adapter = new VideosExpandableItemAdapter(datas, this);
        // Four columns. Rows of view type 1 take one cell each, so four children fit in a row, and
        // every other row fills the full width.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // child items of view type 1 take one cell, everything else spans the full row
                return adapter.getItemViewType(position) == 1 ?
                        1 : layoutManager.getSpanCount();
            }
        });
        binding.videoList.setAdapter(adapter);
        binding.videoList.setLayoutManager(layoutManager);
        // Expands every group after the adapter is attached, so the children are placed in the
        // grid rows that deleteSelected's second pass walks.
        adapter.expandAll();

        // When no group has files, the result screen opens at once with size 0 and this screen
        // closes.
        if(datas.size()<=0){
            Intent intent = new Intent(this, ResultActivity.class);
            intent.putExtra("type", 0);
            intent.putExtra("title", "短视频清理");
            intent.putExtra("cacheSize", 0L);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Clamps at zero. For example, a total of 100 plus -250 gives 0.
     */
    public void addCacheSize(long size) {
        this.totalSize += size;
        if (this.totalSize < 0) {
            this.totalSize = 0;
        }
    }

    public long getCacheSize() {
        return this.totalSize;
    }

    /**
     * Takes the running total as the selected size and shows it in the title.
     */
    public void refreshSelectedSize() {
        selectedSize = getCacheSize();
        updateTitle();
    }

    public void setSelectAll(boolean selected) {
        binding.selectAllBox.setChecked(selected);
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    /**
     * Posted to the UI thread because it is also called from bindData, which runs from the scan
     * callback.
     */
    public void updateTitle() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getCacheSize() < 0) {
                    setTotalSize(0);
                }
                if (appBarExpanded) {
                    collapsingToolbar.setTitle(FileUtils.formatSize(getCacheSize()));
                } else {
                    collapsingToolbar.setTitle("短视频清理");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancelRequested is static, so setting it affects the class as a whole and not just this
        // task instance.
        if(scanTask!=null) {
            scanTask.cancel(true);
            MicroVideoScanTask.cancelRequested = true;
            scanTask = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            ActivityStack.pop(this);
        }
        // Returns true for every item, home or not.
        return true;
    }
}
