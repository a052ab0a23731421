/*
 * Static helpers over PackageManager, ApkUtil and SystemInfoUtil for looking up apps and APKs,
 * plus a two-step file opener. openFile takes the file's last extension and looks up its MIME type
 * through MimeTypeUtil. With a known type it calls openFileWithMimeType; otherwise it passes the
 * file to the caller's Kotlin callback. openFileWithMimeType turns any failure into a toast, so
 * callers never get an exception back.
 */
package com.lorvono.master.util.newpart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.lorvono.base.log.ToastUtils;
import com.lorvono.master.AppConfig;
import com.lorvono.master.util.ApkUtil;
import com.lorvono.master.util.MimeTypeUtil;
import com.lorvono.master.util.SystemInfoUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.io.File;

/**
 * Icons of installed apps and APK files, and opening files with an app for their type.
 */
public final class AppIconUtils {

    private AppIconUtils() {
    }

    /**
     * Returns null when the package is not installed.
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        return SystemInfoUtil.getAppIcon(context, packageName);
    }

    /**
     * Returns null when the file cannot be parsed as a package.
     */
    public static Drawable getApkIcon(Context context, String apkPath) {
        return ApkUtil.getApkIcon(context, apkPath);
    }

    /**
     * Returns null when the file cannot be parsed as a package.
     */
    public static String getPackageNameFromApk(Context context, String apkPath) {
        PackageInfo info = ApkUtil.getApkPackageInfo(context, apkPath);
        return info == null ? null : info.packageName;
    }

    public static boolean isInstalled(Context context, String packageName) {
        // Null and "" both return false before PackageManager is asked.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // Flags 0 ask for the bare package record; NameNotFoundException is the not-installed
            // answer.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the file with an app for the MIME type of its extension. A file whose extension has no
     * known type is handed to unknownMimeType instead.
     */
    public static void openFile(Activity activity, File file, Function1<? super File, Unit> unknownMimeType) {
        String name = file.getName();
        // The last dot wins: "a.tar.zip" gives "zip". "notes" has no dot and "file." gives an
        // empty extension, so both go to unknownMimeType.
        int dot = name.lastIndexOf('.');
        String mimeType = dot < 0 ? null : MimeTypeUtil.getMimeType(name.substring(dot + 1));
        if (TextUtils.isEmpty(mimeType)) {
            unknownMimeType.invoke(file);
            return;
        }
        openFileWithMimeType(activity, file, mimeType);
    }

    /**
     * Starts a view intent for the file with the given MIME type, through the app's FileProvider
     * from API 24 on. A toast tells when no app takes it.
     */
    public static void openFileWithMimeType(Activity activity, File file, String mimeType) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(activity, AppConfig.fileProviderClassName, file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.setDataAndType(uri, mimeType);
            activity.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showToast(activity, "无法打开此类型的文件");
        }
    }
}
