/*
 * Scans external storage for one chat app's cleanable categories, shows one row per category with
 * a size and a checkbox, and deletes the files of the checked rows. initData sets up the views and
 * listeners and loads the scan config. Once storage permission is granted it calls startScan,
 * which picks the ChatBean whose id matches the "id" extra and runs a FileScanTask. The task's
 * callbacks feed addScannedSize while scanning and refreshCategories when it finishes. The
 * checkbox listeners, the title and clean all share selectedSize and totalSize, and clean hands
 * the chosen paths to the application for deletion before opening ResultActivity.
 */
package com.lorvono.master.ui.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvono.base.activity.BaseActivity;
import com.lorvono.base.PermissionCallback;
import com.lorvono.base.ActivityStack;
import com.lorvono.base.log.Logger;
import com.lorvono.base.log.ToastUtils;
import com.lorvono.master.BaseApplication;
import com.lorvono.master.binding.WeixinOrQqCleanActivityBinding;
import com.lorvono.master.bean.FileBean;
import com.lorvono.master.bean.ScanCleanBean;
import com.lorvono.master.task.FileScanTask;
import com.lorvono.master.util.FileUtils;
import com.lorvono.master.util.ScanConfigCache;
import com.kean.supercleaner.R;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WeixinOrQqCleanActivity extends BaseActivity<WeixinOrQqCleanActivityBinding> {

    private FileScanTask scanTask;
    CollapsingToolbarLayout collapsingToolbar;
    List<CheckBox> checkBoxes;
    List<TextView> sizeViews;
    /**
     * Files found per category key; it is set only when the scan finishes, and clean treats null
     * as nothing to delete.
     */
    public Map<String, List<FileBean>> fileMap;
    private boolean appBarExpanded;
    TextView sizeText;
    ProgressBar progressBar;
    CheckBox defaultCheckBox;
    private long lastUpdateTime;
    /**
     * Figure shown as the title while the bar is expanded: a running scan estimate during
     * scanning, then the selected size after each checkbox change.
     */
    long totalSize = 0;
    private String chatId;
    /**
     * Set from scanData in startScan and replaced by the task's result in onScanFinished; null
     * means no config entry matched chatId.
     */
    public ScanCleanBean.ChatBean chatBean = null;
    /**
     * Sum of the sizes of the checked rows, kept by each row's listener adding or subtracting that
     * row's size.
     */
    long selectedSize = 0;
    ScanCleanBean scanData;

    /**
     * Passes the cleaned byte count, plus a title and type chosen by whether chatId is "qq", then
     * finishes this screen so back does not return to it.
     */
    private void startResultActivity(long cacheSize) {
        Intent intent = new Intent(this, ResultActivity.class);
        intent.putExtra("cacheSize", cacheSize);
        int type;
        if (TextUtils.equals(chatId, "qq")) {
            intent.putExtra("title", "QQ清理");
            type = 7;
        } else {
            intent.putExtra("title", "微信清理");
            type = 6;
        }
        intent.putExtra("type", type);
        startActivity(intent);
        finish();
    }

    private void loadScanData() {
        scanData = ScanConfigCache.loadScanConfig(this);
        checkBoxes = new ArrayList<>();
        sizeViews = new ArrayList<>();
    }

    /**
     * Posts to the UI thread so scan callbacks and UI listeners can both call it; unless the bar
     * is fully collapsed the title shows totalSize, otherwise the fixed screen name.
     */
    private void updateTitle() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (appBarExpanded) {
                    collapsingToolbar.setTitle(FileUtils.formatSize(totalSize));
                } else {
                    collapsingToolbar.setTitle(TextUtils.equals(chatId, "qq") ? "QQ清理" : "微信清理");
                }
            }
        });
    }

    /**
     * Resets selectedSize and both view lists before rebuilding, because it runs twice (when the
     * scan starts and when it finishes) and rows must not be counted twice.
     */
    private void refreshCategories() {
        selectedSize = 0L;
        checkBoxes.clear();
        sizeViews.clear();
        binding.lltContainerResult.removeAllViews();
        for (int i = 0; i < chatBean.getCategory().size(); i++) {
            final ScanCleanBean.ChatBean.CategoryBean categoryBean = chatBean.getCategory().get(i);
            View categoryView = getLayoutInflater().inflate(R.layout.include_item_weixin, binding.lltContainerResult, false);
            TextView tvTitle = (TextView) categoryView.findViewById(R.id.tv_title);
            TextView tvSubhead = (TextView) categoryView.findViewById(R.id.tv_subhead);
            final TextView sizeView = (TextView) categoryView.findViewById(R.id.tv_size);
            final CheckBox cbOne = (CheckBox) categoryView.findViewById(R.id.cb_one);
            ImageView ivLogo = (ImageView) categoryView.findViewById(R.id.iv_logo);
            if (!TextUtils.isEmpty(categoryBean.getImage())) {
                Glide.with(this).
                        load(categoryBean.getImage())
                        .into(ivLogo);
            }
            cbOne.setTag(categoryBean.getKey());
            tvSubhead.setText(categoryBean.getSubhead());
            tvTitle.setText(categoryBean.getName());
            // While scanning, rows show the scanning text; afterwards an empty category shows not
            // found and hides its box, though the box is still checked below and kept in
            // checkBoxes.
            if (!scanTask.isRunning()) {
                if (categoryBean.getTotalSize() <= 0) {
                    sizeView.setText(R.string.not_found);
                    cbOne.setVisibility(View.INVISIBLE);
                } else {
                    sizeView.setText(FileUtils.formatSize(categoryBean.getTotalSize()));
                }
            } else {
                sizeView.setText(R.string.scanning);
            }
            // The row listener reads the size from this tag as a Long; e.g. rows of 10 MB and 5 MB
            // give selectedSize 15 MB once both are checked.
            sizeView.setTag(categoryBean.getTotalSize());
            cbOne.setTag(categoryBean);
            cbOne.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton checkView, boolean isChecked) {
                    long newSize = 0;
                    if (isChecked) {
                        newSize = selectedSize + (long) sizeView.getTag();
                    } else {
                        newSize = selectedSize - (long) sizeView.getTag();
                    }
                    selectedSize = newSize;
                    totalSize = selectedSize;
                    updateTitle();
                }
            });
            // Checking after the listener is attached makes it add this row's size to
            // selectedSize, provided the inflated box starts unchecked.
            cbOne.setChecked(true);
            checkBoxes.add(cbOne);
            sizeViews.add(sizeView);
            binding.lltContainerResult.addView(categoryView);
        }
        sizeText.setText(FileUtils.formatSize(selectedSize));
        totalSize = selectedSize;
        // After the scan, the master box is checked and the progress bar hidden; a zero total goes
        // straight to ResultActivity with 0.
        if (!scanTask.isRunning()) {
            defaultCheckBox.setChecked(true);
            progressBar.setVisibility(View.GONE);
            if (totalSize <= 0) {
                startResultActivity(0);
            }
        }
    }

    /**
     * The task is created before the scanData check, so scanTask is non-null even when no scan is
     * started. If several chats match chatId the last one wins; if none matches, no scan starts.
     */
    private void startScan() {
        scanTask = new FileScanTask(new FileScanTask.ScanListener() {
            @Override
            public void onFileFound(File file) {
                addScannedSize(file.length());
            }

            @Override
            public void onScanFinished(ScanCleanBean.ChatBean chatBean, Map<String, List<FileBean>> filterMap) {
                WeixinOrQqCleanActivity.this.chatBean = chatBean;
                WeixinOrQqCleanActivity.this.fileMap = filterMap;
                refreshCategories();
            }
        });
        if (scanData == null) return;
        for (ScanCleanBean.ChatBean chat : scanData.getChat()) {
            if (TextUtils.equals(chat.getId(), chatId)) {
                chatBean = chat;
            }
        }
        if (chatBean == null) return;
        // The scan root and the matched ChatBean are both handed to the task.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        scanTask.execute(path, chatBean);
        // Called right after execute so the rows appear in their scanning state before any result
        // arrives.
        refreshCategories();
    }

    // Updates the running total and the title at most once every 300 ms while scanning.
    public void addScannedSize(long size) {
        long now = System.currentTimeMillis();
        if (now - lastUpdateTime > 300) {
            Logger.debug(lastUpdateTime + "--->");
            lastUpdateTime = now;
            totalSize = totalSize + size;
            updateTitle();
        }
    }

    @Override
    protected void initViews() {

    }

    /**
     * Handler for the clean button; if the scan has not produced fileMap yet, it goes straight to
     * ResultActivity with 0.
     */
    public void clean(View v) {
        if (checkBoxes == null || fileMap == null || sizeViews == null)  {
            startResultActivity(0);
            return;
        }
        ProgressDialog dialog = ProgressDialog.show(this, null, "清理中...", false, false);
        List<String> paths = new ArrayList<>();
        long cleanedSize = 0;
        // refreshCategories fills checkBoxes and sizeViews together, so index i names the same row
        // in both.
        for (int i = 0; i < checkBoxes.size(); i++) {
            CheckBox checkBox = checkBoxes.get(i);
            if (checkBox.isChecked()) {
                ScanCleanBean.ChatBean.CategoryBean category = (ScanCleanBean.ChatBean.CategoryBean) checkBox.getTag();
                // The CategoryBean in the checkbox tag supplies the key into fileMap; a key with
                // no files adds nothing.
                List<FileBean> fileBeans = fileMap.get(category.getKey());
                if (fileBeans != null && !fileBeans.isEmpty()) {
                    for (FileBean fileBean : fileBeans) {
                        cleanedSize += fileBean.getFileSize();
                        paths.add(fileBean.getFilePath());
                    }
                }
                TextView sizeView = sizeViews.get(i);
                // Unchecking before zeroing the tag lets the row listener subtract the row's full
                // size, so selectedSize ends as the size of the rows left unchecked.
                checkBox.setChecked(false);
                checkBox.setVisibility(View.GONE);
                sizeView.setTag(0);
                sizeViews.get(i).setText("0");
            }
        }
        sizeText.setText(FileUtils.formatSize(selectedSize));
        totalSize = selectedSize;
        updateTitle();
        if (!paths.isEmpty()) {
            BaseApplication.getInstance().deleteFiles(paths);
        }
        // cleanedSize is the sum of FileBean sizes of the deleted files, not the displayed row
        // sizes.
        startResultActivity(cleanedSize);
        dialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the task and also sets the class-wide stopRequested flag, then drops the
        // reference.
        if (scanTask != null) {
            scanTask.cancel(true);
            FileScanTask.stopRequested = true;
            scanTask = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up pops this activity from ActivityStack; true is returned for every item.
        if (item.getItemId() == android.R.id.home) {
            ActivityStack.pop(WeixinOrQqCleanActivity.this);
        }
        return true;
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
        return R.layout.activity_weixin_clean;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.setVariable(31, this);
        chatId = getIntent().getStringExtra("id");
        sizeText = (TextView) findViewById(R.id.tv_default_size);
        defaultCheckBox = (CheckBox) findViewById(R.id.cb_default);
        progressBar = (ProgressBar) findViewById(R.id.pb_default);
        setSupportActionBar(binding.toolBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        collapsingToolbar = binding.collapsingToolbar;
        // The bar counts as expanded unless its offset equals the full scroll range; e.g. range
        // 300 and offset -300 means collapsed, so the screen name is shown.
        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                appBarExpanded = Math.abs(verticalOffset) != appBarLayout.getTotalScrollRange();
                updateTitle();
            }
        });
        updateTitle();
        // Setting each row's box fires that row's listener, so selectedSize follows; rows already
        // in the target state change nothing.
        defaultCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                for (CheckBox checkBox : checkBoxes) {
                    checkBox.setChecked(isChecked);
                }
                totalSize = selectedSize;
                updateTitle();
            }
        });
        // Must run before startScan, which reads scanData and needs checkBoxes and sizeViews to
        // exist.
        loadScanData();
        // Scanning starts only after write access to external storage is granted; on denial a
        // toast is shown and no rows are built.
        checkAndRequestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionCallback() {
            @Override
            public void onGranted() {
                startScan();
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                ToastUtils.showToastForDuration(WeixinOrQqCleanActivity.this, "需要内存卡读写权限", Toast.LENGTH_SHORT);
            }
        });
    }
}
