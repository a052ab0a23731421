package com.lorvono.master.entity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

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
        PackageManager packageManager = context.getPackageManager();
        try {
            return packageManager.getApplicationIcon(pkgName);
        } catch (PackageManager.NameNotFoundException e) {
            return packageManager.getDefaultActivityIcon();
        }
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
