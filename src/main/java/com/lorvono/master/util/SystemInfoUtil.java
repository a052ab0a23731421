/*
 * Reads device and package facts. Available RAM comes from ActivityManager and total RAM from the
 * first line of /proc/meminfo. It also gets the icons of installed apps and the metadata of APK
 * archives, and classifies apps as system or user from their ApplicationInfo flags.
 * uninstallPackage passes a package name to the system's uninstall screen.
 */
package com.lorvono.master.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.lorvono.base.log.Logger;

import java.io.BufferedReader;
import java.io.FileReader;

public class SystemInfoUtil {

	/**
	 * 获取当前可用内存大小
	 */
	public static long getAvailableMemory(Context context) {
		// 获取android当前可用内存大小
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(mi);

        // availMem is in bytes, as reported at the moment of the call.
        return mi.availMem;
	}

	/**
	 * 获得app图标
	 * */

	public static Drawable getAppIcon(Context context,String pckName) {
		// Returns null when the package is not installed, because the NameNotFoundException is
		// caught, or when it has no application info.
		Drawable icon = null;
		try {
			PackageInfo info = context.
					getPackageManager().getPackageInfo(pckName,PackageManager.GET_ACTIVITIES);

			if (info != null) {
				if (info.applicationInfo != null) {
					icon = info.applicationInfo.loadIcon(context.getPackageManager());
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return icon;
	}

	/**
	 * 拿到APK文件的包信息.
	 */
	public static PackageInfo getApkArchiveInfo(Context context, String apkPath) {
		PackageInfo info = null;
		PackageManager manager = context.getPackageManager();
		try {
			// The flags add the archive's activities and services to the result. The result is
			// null when the file cannot be parsed.
			info = manager.getPackageArchiveInfo(apkPath,PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return info;
	}

	/**
	 * 获得RAM大小
	 */
	public static long getTotalMemory(Context context) {
		long memory = 0;
		String memTotalLine = "";
		try {
			FileReader fileReader = new FileReader("/proc/meminfo");
			BufferedReader bufferedReader = new BufferedReader(fileReader, 8192);
			// Only the first line is read; on Linux it has the form "MemTotal: <n> kB". Splitting
			// on whitespace gives ["MemTotal:", "<n>", "kB"]. For example, 3898764 kB * 1024 =
			// 3,992,334,336 bytes.
			memTotalLine = bufferedReader.readLine();

			String[] countArr = memTotalLine.split("\\s+");
			for (String str : countArr){
				Logger.debug(str+"\t");
			}

			//获取第二个参数
			memory = Integer.valueOf(countArr[1]);
			bufferedReader.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// memory is a long, so multiplying by 1024 cannot overflow int.
		return memory*1024;
	}

	public static boolean isSystemApp(PackageInfo pInfo) {
		return ((pInfo.applicationInfo.flags &ApplicationInfo.FLAG_SYSTEM) != 0);
	}

	public static boolean isUpdatedSystemApp(PackageInfo pInfo) {
		return ((pInfo.applicationInfo.flags &ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0);
	}

	public static boolean isUserApp(PackageInfo pInfo) {
		// An updated preinstalled app carries both FLAG_SYSTEM and FLAG_UPDATED_SYSTEM_APP. It
		// counts as a user app only when neither flag is set.
		return (!isSystemApp(pInfo) && !isUpdatedSystemApp(pInfo));
	}
	/**
	 * 卸载应用程序
	 * */
	public static void uninstallPackage(Context context,String packageName){

		Intent intent = new Intent(Intent.ACTION_DELETE);
		// The "package:" URI names the app to remove, and the system shows a confirmation screen
		// before anything is uninstalled.
		intent.setData(Uri.parse("package:"+packageName));
		context.startActivity(intent);
	}
}
