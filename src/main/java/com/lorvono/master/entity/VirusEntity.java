/*
 * Mutable record of one app under an antivirus scan: package, label, APK source path, the APK's
 * hash and a virus flag, all filled through setters. Package and label have getters; the icon is
 * resolved from pkgName on each getAppDrawable call, falling back to the platform's default
 * activity icon.
 */
package com.lorvono.master.entity;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.lorvono.master.util.SystemInfoUtil;

/**
 * An installed app as the antivirus scan sees it: its APK, the APK's SHA-1 and whether the cloud
 * scanner flags it.
 */
public class VirusEntity {
    private String apkSource;
    private String pkgName;
    private String appName;
    private String apkShaHash;
    private boolean isVirus;

    /**
     * The app's launcher icon, or the default icon when the package is gone.
     */
    public Drawable getAppDrawable(Context context) {
        Drawable icon = SystemInfoUtil.getAppIcon(context, pkgName);
        return icon != null ? icon : context.getPackageManager().getDefaultActivityIcon();
    }

    public void setApkSource(String apkSource) {
        this.apkSource = apkSource;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setApkShaHash(String apkShaHash) {
        this.apkShaHash = apkShaHash;
    }

    public void setIsVirus(boolean isVirus) {
        this.isVirus = isVirus;
    }
}
