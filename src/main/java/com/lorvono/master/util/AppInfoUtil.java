/*
 * Turns a PackageInfo into the app's AppInfo bean. It fills in the label, version, data directory,
 * uid, an optional icon, and two flag-derived facts: whether the app is a user app and whether it
 * sits in internal storage. startAppScan starts an AppInfoLoadTask.
 */
package com.lorvono.master.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;

import com.lorvono.master.bean.AppInfo;
import com.lorvono.master.task.AppInfoLoadTask;
import com.lorvono.master.util.newpart.AppIconUtils;

public class AppInfoUtil {
	
	public static AppInfo toAppInfo(Context context, PackageInfo info) {
		return toAppInfoOptionalIcon(context, info, true);
	}
	
	/**
	 * Passing setIcon false leaves the icon unset, for callers that need only the text fields.
	 */
	public static AppInfo toAppInfoOptionalIcon(Context context,
			PackageInfo info, boolean setIcon) {
		AppInfo appInfo = new AppInfo();
		
		if (setIcon) {
			Drawable appIcon = info.applicationInfo.loadIcon(context.getPackageManager());
			appInfo.setAppIcon(appIcon);
		}
		// Only FLAG_SYSTEM is tested for user-app status. A preinstalled app that has been updated
		// still has that bit and becomes a non-user app here.
		int flags = info.applicationInfo.flags;
		int uid = info.applicationInfo.uid;
		appInfo.setUid(uid);
		// 非系统包即为用户应用
		if ((flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
			appInfo.setUserApp(true);
		}else {
			appInfo.setUserApp(false);
		}
		// 未安装在外部存储上即为在ROM中
		if ((flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) == 0) {
			appInfo.setInRom(true);
		}else {
			appInfo.setInRom(false);
		}
		
		String appName;
		// A label that fails to load becomes an empty string, so this path never stores a null
		// name.
		try {
			appName = info.applicationInfo.loadLabel(context.getPackageManager()).toString();
		} catch (Exception e) {
			e.printStackTrace();
			appName = "";
		}
		appInfo.setAppName(appName);

		appInfo.setPackName(info.packageName);
		// Installation is looked up by package name through AppIconUtils rather than taken from
		// info.
		appInfo.isInstall = AppIconUtils.isInstalled(context, info.packageName);
		appInfo.setVersion(info.versionName);
		appInfo.setDataDir(info.applicationInfo.dataDir);
		return appInfo;
	}
	/**
	 * 扫描程序软件数据
	 * */
	public static void startAppScan(final Context context) {
		AppInfoLoadTask loadTask = new AppInfoLoadTask();
		loadTask.execute();
	}

}
