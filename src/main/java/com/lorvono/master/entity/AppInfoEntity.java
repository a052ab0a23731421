/*
 * Plain mutable record of one installed app: names, version, data directory, three sizes, a lock
 * time and two flags, each written through a setter and mostly read back through a getter. Nothing
 * is checked or derived here, so each field holds whatever the caller last set, and zero, false or
 * null before that. Only getIconDrawable does work: it resolves the icon from packName on every
 * call instead of keeping it, so the object holds no Drawable or Context.
 */
package com.lorvono.master.entity;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.lorvono.master.util.SystemInfoUtil;

/**
 * An installed app as LaunchService keeps it in BaseApplication.appInfoList.
 */
public class AppInfoEntity {
    private String appName;
    private String packName;
    private String version;
    private String dataDir;
    private String fileName;
    private long cacheSize;
    private long codeSize;
    private long dataSize;
    private long lockTime;
    private boolean userApp;
    private boolean isInstall;

    /**
     * The app's launcher icon, or the default icon when the package is gone.
     */
    public Drawable getIconDrawable(Context context) {
        // Looked up on each call, so a package removed after the entity was filled gets the
        // fallback below rather than a stale icon.
        Drawable icon = SystemInfoUtil.getAppIcon(context, packName);
        return icon != null ? icon : context.getPackageManager().getDefaultActivityIcon();
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDataDir() {
        return dataDir;
    }

    public void setDataDir(String dataDir) {
        this.dataDir = dataDir;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getCacheSize() {
        return cacheSize;
    }

    public void setCacheSize(long cacheSize) {
        this.cacheSize = cacheSize;
    }

    public long getCodeSize() {
        return codeSize;
    }

    public void setCodeSize(long codeSize) {
        this.codeSize = codeSize;
    }

    public long getDataSize() {
        return dataSize;
    }

    public void setDataSize(long dataSize) {
        this.dataSize = dataSize;
    }

    public long getLockTime() {
        return lockTime;
    }

    public void setLockTime(long lockTime) {
        this.lockTime = lockTime;
    }

    public boolean isUserApp() {
        return userApp;
    }

    public void setUserApp(boolean userApp) {
        this.userApp = userApp;
    }

    public void setIsInstall(boolean isInstall) {
        this.isInstall = isInstall;
    }
}
