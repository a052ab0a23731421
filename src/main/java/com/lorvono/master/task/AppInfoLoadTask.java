/*
 * Builds an AppInfo for every installed package on a background thread and reports the scan
 * through EventBus. Each package gets its icon, uid, label, package name, version and data
 * directory, and is marked as a user or system app and as internal or external. Its sizes are
 * requested through a reflected getPackageSizeInfo call whose observer fills them in. After each
 * package a progress update posts an AppListEvent naming the app just added. onPostExecute then
 * splits the finished list into user and system apps for one final event with done set. appList is
 * written by the background loop and read by the progress callback.
 */
package com.lorvono.master.task;

import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.AsyncTask;
import android.os.RemoteException;

import com.lorvono.master.BaseApplication;
import com.lorvono.master.bean.AppInfo;
import com.lorvono.master.event.AppListEvent;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 加载app列表
 */
public class AppInfoLoadTask extends AsyncTask<Void, Integer, List<AppInfo>> {
    /**
     * Looked up by reflection on the first package and reused for all later ones.
     */
    private Method getPkgSizeMethod;

    private int index = 0;//应用分析到第几个了

    @Override
    protected List<AppInfo> doInBackground(Void... voids) {
        PackageManager pm =
                BaseApplication.getAppContext().getPackageManager();
        List<PackageInfo>
                packageInfoList = pm.getInstalledPackages(0);
        publishProgress(0, packageInfoList.size());
        appList = new ArrayList<AppInfo>();
        for (PackageInfo info : packageInfoList) {
            final AppInfo appInfo = new AppInfo();
            appInfo.setAppIcon(info.applicationInfo.loadIcon(pm));
            int flags = info.applicationInfo.flags;
            appInfo.setUid(info.applicationInfo.uid);
            // FLAG_SYSTEM set means a system app; any other app counts as a user app and lands in
            // the user list at the end.
            if ((flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                appInfo.setUserApp(false);
            } else {
                appInfo.setUserApp(true);
            }
            //判断安装位置，内存还是sdcard
            if ((flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0) {
                appInfo.setInRom(false);
            } else {
                appInfo.setInRom(true);
            }
            appInfo.setAppName(info.applicationInfo.loadLabel(pm).toString());
            final String pkgName = info.packageName;
            appInfo.setPackName(pkgName);
            appInfo.setVersion(info.versionName);
            appInfo.setDataDir(info.applicationInfo.dataDir);
            try {
                if (getPkgSizeMethod == null) {
                    getPkgSizeMethod =
                            BaseApplication.getAppContext().getPackageManager().getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
                }

                // The stats arrive later through this callback and nothing here waits for them, so
                // an app may be reported before its sizes are set; the writes lock on appInfo.
                IPackageStatsObserver observer =
                        new IPackageStatsObserver.Stub() {
                            @Override
                            public void onGetStatsCompleted(PackageStats pStats, boolean
                                    succeeded) throws RemoteException {
                                synchronized (appInfo) {
                                    appInfo.setCacheSize(pStats.cacheSize);
                                    appInfo.setCodeSize(pStats.codeSize);
                                    appInfo.setDataSize(pStats.dataSize);
                                    // Total size is the sum of the three parts, e.g. 2 MB cache +
                                    // 10 MB code + 5 MB data gives 17 MB.
                                    appInfo.setPkgSize(pStats.cacheSize + pStats.codeSize +
                                            pStats.dataSize);
                                }
                            }
                        };

                // Any reflection failure is swallowed and the app is still added, just without
                // sizes.
                getPkgSizeMethod.invoke(BaseApplication.getAppContext().getPackageManager(), pkgName, observer);
            } catch (Exception e) {

            }
            appList.add(appInfo);
            // Counting after the add keeps index equal to appList's size, so the progress
            // callback's values[0] - 1 points at this app.
            index++;
            publishProgress(index, packageInfoList.size());
        }
        return appList;
    }

    List<AppInfo> appList;

    @Override
    protected void onPostExecute(List<AppInfo> appInfos) {
        super.onPostExecute(appInfos);
        List<AppInfo> userApp = new ArrayList<>();
        List<AppInfo> systemApp = new ArrayList<>();

        for (AppInfo info : appInfos) {
            if (info.isUserApp()) {
                userApp.add(info);
            } else {
                systemApp.add(info);
            }
        }

        // index equals the number of apps added, so progress and total match, e.g. 120 of 120.
        AppListEvent event = new AppListEvent(index, index, true);
        event.setUserApps(userApp);
        event.setSystemApps(systemApp);
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // values[0] counts the apps already added to appList, so the app it reports is the one
        // before that position; the first update, 0 of N, reports none.
        try {
            AppListEvent event = new AppListEvent(values[0], values[1], false);
            event.appInfo = values[0] > 0 ? appList.get(values[0] - 1) : null;
            org.greenrobot.eventbus.EventBus.getDefault().post(event);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }
}
