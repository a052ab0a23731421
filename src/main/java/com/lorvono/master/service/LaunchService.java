/*
 * Started service that builds the list of installed user apps on a background thread and publishes
 * it in BaseApplication.appInfoList. Each package is converted with AppInfoUtil, this app's own
 * package is skipped, and only packages SystemInfoUtil classes as user apps are copied field by
 * field into AppInfoEntity objects. The static list is replaced by a single assignment once the
 * loop has finished.
 */
package com.lorvono.master.service;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.IBinder;
import android.text.TextUtils;

import com.lorvono.master.BaseApplication;
import com.lorvono.master.bean.AppInfo;
import com.lorvono.master.entity.AppInfoEntity;
import com.lorvono.master.util.AppInfoUtil;
import com.lorvono.master.util.SystemInfoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Service:加载已安装的应用信息
 */

public class LaunchService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can only be started, not bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A new thread per start command, so repeated starts run parallel loads and whichever
        // finishes last sets the list.
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadInstalledApps();
            }
        }).start();
        return super.onStartCommand(intent, flags, startId);
    }

    private void loadInstalledApps() {
        List<AppInfoEntity> appInfoList = new ArrayList<>();
        // Flag 0 requests only the basic PackageInfo fields.
        List<PackageInfo> installedPackages = getPackageManager().getInstalledPackages(0);
        for (PackageInfo packageInfo : installedPackages) {
            // Conversion runs before the filters, so it also happens for packages that are then
            // skipped.
            AppInfo appInfo = AppInfoUtil.toAppInfo(this, packageInfo);
            if (!TextUtils.equals(packageInfo.packageName, getPackageName())) {//不是当前的包名
                if (SystemInfoUtil.isUserApp(packageInfo)) {
                    AppInfoEntity appInfoEntity = new AppInfoEntity();
                    appInfoEntity.setAppName(appInfo.getAppName());
                    appInfoEntity.setCacheSize(appInfo.getCacheSize());
                    appInfoEntity.setCodeSize(appInfo.getCodeSize());
                    appInfoEntity.setDataDir(appInfo.getDataDir());
                    appInfoEntity.setFileName(appInfo.fileName);
                    appInfoEntity.setPackName(appInfo.getPackName());
                    appInfoEntity.setUserApp(appInfo.isUserApp());
                    appInfoEntity.setVersion(appInfo.getVersion());
                    appInfoEntity.setDataSize(appInfo.getDataSize());
                    appInfoEntity.setIsInstall(appInfo.isInstall);
                    appInfoList.add(appInfoEntity);
                }
            }

        }
        BaseApplication.appInfoList = appInfoList;
    }
}
