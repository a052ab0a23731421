/*
 * Lists APK files found on storage, split into installed and not-installed groups, and deletes the
 * ones the user checks. Once storage permission is granted, initData binds CleanerService. On
 * connection, any running scan is cancelled, and 1250 ms later a scan for the "apk" suffix starts
 * with this activity as its listener. Each match in onMatch is parsed, marked installed or not,
 * and stored in appInfoMap on the UI thread. onComplete then turns the map into header and item
 * sections for the adapter. The autoScan flag, cleared by a confirmed clean or by onDestroy, stops
 * a scan that has not yet started.
 */
package com.lorvono.master.ui.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.lorvono.base.ActivityStack;
import com.lorvono.base.PermissionCallback;
import com.lorvono.base.activity.BaseActivity;
import com.lorvono.base.log.Logger;
import com.lorvono.base.log.ToastUtils;
import com.lorvono.master.BaseApplication;
import com.lorvono.master.binding.ApkManagerActivityBinding;
import com.lorvono.master.bean.AppInfo;
import com.lorvono.master.event.SelectionChangedEvent;
import com.lorvono.master.entity.AppInfoEntity;
import com.lorvono.master.service.CleanerService;
import com.lorvono.master.ui.adapter.ApkManagerAdapter;
import com.lorvono.master.ui.adapter.holder.AppSection;
import com.lorvono.master.util.ApkUtil;
import com.lorvono.master.util.AppInfoUtil;
import com.lorvono.master.util.FileUtils;
import com.lorvono.master.util.Md5Utils;
import com.lorvono.master.util.SizeFormatter;
import com.kean.supercleaner.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApkManagerActivity extends BaseActivity<ApkManagerActivityBinding> implements FileUtils.FileScanListener, Handler.Callback {
    public final static String TAG = ApkManagerActivity.class.getSimpleName();
    /**
     * Found packages keyed by file name only, so two APKs with the same name in different folders
     * count once: the first one matched is kept and the second is skipped in onMatch.
     */
    Map<String, AppInfo> appInfoMap;
    List<View> viewList;
    String scanningText;
    private ApkManagerAdapter adapter;
    /**
     * Read when the delayed scan start fires; it is false after a confirmed clean or after
     * onDestroy, so a scan that has not begun by then is never started.
     */
    private boolean autoScan = true;
    private Handler handler;
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            CleanerService.CleanerBinder binder = (CleanerService.CleanerBinder) service;
            cleanerService = binder.getService();
            // A scan already running in the shared service is cancelled first, so this activity's
            // scan does not overlap it.
            if (cleanerService.isScanning()) {
                cleanerService.getScanTask().cancel(true);
            }
            //延时一定的时间再开始扫描安装包
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // autoScan is read when the 1250 ms delay ends, not when the runnable was
                    // posted, so a clean confirmed or an onDestroy within that window prevents the
                    // scan.
                    if (autoScan) {
                        cleanerService.startScan(new String[]{"apk"}, ApkManagerActivity.this);
                    }
                }
            }, 1250L);
        }
        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Cleared so that onDestroy skips cancelling a scan through a service that is gone.
            cleanerService = null;
        }
    };
    private CleanerService cleanerService;
    private boolean serviceBound = false;
    /**
     * Running sum in bytes of the listed APKs, changed only on the UI thread in onMatch;
     * removeSelectedApks reports its own local total instead.
     */
    private long totalSize;

    @Override
    protected void initViews() {

    }


    /**
     * Forwards each scanned file to handler as message code 2, delivered to handleMessage on the
     * looper of the thread that created handler.
     */
    @Override
    public void onFile(File file) {
        Message msg = Message.obtain();
        msg.what = 2;
        msg.obj = file;
        handler.sendMessage(msg);
    }

    @Override
    public void onComplete() {
        // showGroupedApps touches views, so it goes through runOnUiThread whatever thread reports
        // completion.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showGroupedApps();
            }
        });
    }

    /**
     * Turns one matched file into an AppInfo; parsing and icon caching run on the calling thread,
     * and only the map and size update are posted to the UI thread.
     */
    @Override
    public void onMatch(final File file, String suffix) {
        // Cheap early exit by file name before the costly parse; the same test is repeated on the
        // UI thread, because this read can race with a put that is still pending there.
        if (appInfoMap.containsKey(file.getName())) {
            return;
        }
        // Only names ending in ".apk", dot included, go on; endsWith is case-sensitive, so
        // "game.apk" passes while "game.APK" does not.
        if (!file.getName().endsWith(".apk")) {
            return;
        }

        PackageInfo info = ApkUtil.getApkPackageInfo(getApplicationContext(), file.getPath());
        // A file that cannot be parsed gives null and is left out entirely, including from
        // totalSize.
        if (info == null) {
            return;
        }

        final AppInfo appInfo = AppInfoUtil.toAppInfo(getApplicationContext(), info);
        appInfo.setPkgSize(file.length());
        appInfo.setFilePath(file.getPath());
        boolean isInstall = false;
        // Installed means some entry in BaseApplication.appInfoList has the same package name;
        // versions are not compared, so an older APK of an installed app also counts as installed.
        List<AppInfoEntity> entityList = BaseApplication.appInfoList;
        for (AppInfoEntity entity : entityList) {
            if (TextUtils.equals(entity.getPackName(), info.packageName)) {
                isInstall = true;
                break;
            }
        }
        if (isInstall) {
            appInfo.isInstall = true;
        }
        // Icons are cached in the cache directory under the MD5 of the full path, so each path is
        // extracted once and later scans reuse the file; a moved or renamed APK gets a new cache
        // name.
        String iconFile = getApplicationContext().getCacheDir().getPath() + File.separator + Md5Utils.md5(file.getPath());
        if (!new File(iconFile).exists()) {
            Drawable drawable = ApkUtil.getApkIcon(getApplicationContext(), file.getPath());
            ApkUtil.saveIconToFile(getApplicationContext(), drawable, Md5Utils.md5(file.getPath()));
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The running total and the map are updated together on the UI thread, so a file
                // counts toward the size only when it is also listed; a name listed meanwhile wins.
                if (appInfoMap.containsKey(file.getName())) {
                    return;
                }
                totalSize += file.length();
                Logger.debug(SizeFormatter.formatBytes(totalSize) + "--->");
                appInfoMap.put(file.getName(), appInfo);
            }
        });
    }

    /**
     * 显示分组后的Apk列表数据
     */
    private void showGroupedApps() {
        binding.progress.setVisibility(View.GONE);
        // Only two group keys exist, installed and not installed, and a group is created only when
        // it gets its first item, so with no installed APKs only one header appears.
        Map<String, List<AppInfo>> groupedApps = new HashMap<>();
        for (String key : appInfoMap.keySet()) {
            AppInfo appInfo = appInfoMap.get(key);
            String groupKey = "未安装";
            List<AppInfo> infoList;
            if (appInfo.isInstall) {
                groupKey = "已安装";
                if (groupedApps.containsKey(groupKey)) {
                    groupedApps.get(groupKey).add(appInfo);
                } else {
                    infoList = new ArrayList<>();
                    infoList.add(appInfo);
                    groupedApps.put(groupKey, infoList);
                }
            } else {
                if (groupedApps.containsKey(groupKey)) {
                    groupedApps.get(groupKey).add(appInfo);
                } else {
                    infoList = new ArrayList<>();
                    infoList.add(appInfo);
                    groupedApps.put(groupKey, infoList);
                }
            }
        }

        List<AppSection> apkListNew = new ArrayList<>();
        // A header section precedes each group's items; HashMap iteration leaves which group comes
        // first unspecified.
        for (String key : groupedApps.keySet()) {
            apkListNew.add(new AppSection(true, key));
            List<AppInfo> appInfos = groupedApps.get(key);
            for (AppInfo appInfo : appInfos) {
                AppSection section = new AppSection(false, key, appInfo.isInstall);
                section.t = appInfo;
                apkListNew.add(section);
            }
        }
        // replaceData swaps in the whole list, so any earlier list is discarded rather than
        // merged.
        adapter.replaceData(apkListNew);

        binding.bottomBar.setVisibility(View.VISIBLE);
        binding.selectAll.setChecked(adapter.isAllSelected());
        // Flips every row and posts the new state, so updateState refreshes the checkbox and
        // bottom bar on the main thread.
        binding.selectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.setAllSelected(!adapter.isAllSelected());
                EventBus.getDefault().post(new SelectionChangedEvent( adapter.isAllSelected(), true));
            }
        });
    }

    /**
     * Asks for confirmation; cancelling only dismisses the dialog and leaves the files and
     * autoScan untouched.
     */
    public void clean(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ApkManagerActivity.this);
        builder.setMessage(R.string.deep_clean_fragment_dialog_clean_message);
        builder.setPositiveButton(R.string.dialog_confirm, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                removeSelectedApks();
                autoScan = false;
            }
        });
        builder.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * 移除所有已选中的安装包
     */
    private void removeSelectedApks() {
        // This local total shadows the field and sums only the checked rows; for example, checked
        // APKs of 3 MB and 5 MB report 8 MB, in bytes, to ResultActivity.
        long totalSize = 0;
        // Read before the rows are removed, because afterwards the adapter no longer holds the
        // checked rows.
        boolean finishAfterDelete = adapter.isAllSelected();
        try {
            List<String> selectedApkFiles = new ArrayList<>();
            List<AppSection> unSelectedApkFiles = new ArrayList<>();
            // A copy is walked, so replaceData below cannot change the list during the loop.
            List<AppSection> allFiles = new ArrayList<>(adapter.getData());
            for(AppSection appSection:allFiles){
                if(!appSection.isHeader&&appSection.isChecked()){
                    selectedApkFiles.add(appSection.t.getFilePath());
                    totalSize += appSection.t.getPkgSize();
                }else {
                    // Headers always land here, so a group keeps its header even when all of its
                    // items were deleted.
                    unSelectedApkFiles.add(appSection);
                }
            }
            adapter.replaceData(unSelectedApkFiles);
            // The rows leave the list before the files are deleted; an exception anywhere in this
            // block is only printed, yet ResultActivity still opens with the bytes summed so far.
            BaseApplication.getInstance().deleteFiles(selectedApkFiles);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        Intent intent = new Intent(this, ResultActivity.class);
        intent.putExtra("cacheSize", totalSize);
        intent.putExtra("type", 0);
        intent.putExtra("title", "安装包清理");
        startActivity(intent);
        // When every row was selected, nothing remains to show, so the activity closes behind
        // ResultActivity.
        if (finishAfterDelete) {
            ApkManagerActivity.this.finish();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            default:
                break;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the delayed scan start if it has not fired yet; the posted runnable then finds
        // autoScan false and does nothing.
        autoScan = false;
        if (cleanerService != null && cleanerService.isScanning()) {
            cleanerService.getScanTask().cancel(true);
            // The listener is dropped so a task still winding down calls no methods on this
            // destroyed activity.
            cleanerService.getScanTask().setListener(null);
        }
        // unbindService is only valid after a bind, and the bind happens only when permission is
        // granted.
        if (serviceBound) {
            unbindService(serviceConnection);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Home pops this activity through ActivityStack; true is returned for every item, whether
        // handled or not.
        if (itemId == android.R.id.home) {
            ActivityStack.pop(this);
        }
        return true;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateState(SelectionChangedEvent event) {
        // The bottom bar is hidden only when no row is checked and not all rows are checked; the
        // second assignment forces it visible whenever all rows are selected.
        binding.selectAll.setChecked(event.isAllSelected());
        int visible = adapter.isNoneSelected() ? View.GONE : View.VISIBLE;
        visible = adapter.isAllSelected() ? View.VISIBLE : visible;
        binding.bottomBar.setVisibility(visible);
    }

    @Override
    protected boolean hideSystemUi() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apk_manager;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("安装包管理");
        }
        binding.setVariable(3, this);
        binding.bottomBar.setVisibility(View.GONE);
        scanningText = getResources().getString(R.string.scanning);
        // Built with no looper argument, so messages are delivered on the thread that runs
        // initData.
        handler = new Handler(this);
        appInfoMap = new HashMap<>();
        viewList = new ArrayList<>();
        adapter = new ApkManagerAdapter(new ArrayList<>());
        binding.apkList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.apkList.setAdapter(adapter);
        binding.apkList.setNestedScrollingEnabled(false);
        //仅打印AppBar的滚动偏移
        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                Logger.debug("--->" + verticalOffset + " : " + appBarLayout.getTotalScrollRange());
            }
        });
        handler = new Handler(this);

        // Binding, and with it scanning, happens only after write permission is granted; on denial
        // a toast shows and the progress indicator stays visible, since only showGroupedApps hides
        // it.
        checkAndRequestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionCallback() {
            @Override
            public void onGranted() {
                bindService(new Intent(ApkManagerActivity.this, CleanerService.class), serviceConnection, Context.BIND_AUTO_CREATE);
                serviceBound = true;
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                ToastUtils.showToastForDuration(ApkManagerActivity.this, "Failed to obtain permission", Toast.LENGTH_SHORT);
            }
        });

    }
}
