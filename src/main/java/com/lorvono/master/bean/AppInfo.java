/*
 * Mutable record describing one installed application package: icon, label, package name, version,
 * uid, file path, several size figures and user/ROM flags. The accessors simply read and write
 * fields. The only derived value is getPkgSizeStr, which hands pkgSize to SizeFormatter for a
 * display string.
 */
package com.lorvono.master.bean;

import android.graphics.drawable.Drawable;

import com.lorvono.base.activity.SerializableMarker;
import com.lorvono.master.util.SizeFormatter;

import java.util.ArrayList;
import java.util.List;

public class AppInfo extends SerializableMarker {

    /**
     * These four fields have package-private access, so other classes in this package can read or
     * write them directly, bypassing the setters below.
     */
    long cacheSize;
    String dataDir;
    long dataSize;
    long codeSize;
    private Drawable appIcon;
    private String appName;
    private String packName;
    private String version;
    private boolean userApp;
    private boolean inRom;
    private long pkgSize;

    private int uid;
    private String filePath;
    /**
     * fileName, isInstall and classList are public and have no getters or setters; classList
     * starts as an empty ArrayList, so it is non-null unless a caller replaces it.
     */
    public String fileName;

    public boolean isInstall;
    public List<String> classList = new ArrayList<>();

    public Drawable getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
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

    public String getDataDir() {
        return dataDir;
    }

    public void setDataDir(String dataDir) {
        this.dataDir = dataDir;
    }

    public long getDataSize() {
        return dataSize;
    }

    public void setDataSize(long dataSize) {
        this.dataSize = dataSize;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public long getPkgSize() {
        return pkgSize;
    }

    public void setPkgSize(long pkgSize) {
        this.pkgSize = pkgSize;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean isInRom() {
        return inRom;
    }

    public boolean isUserApp() {
        return userApp;
    }

    public void setInRom(boolean inRom) {
        this.inRom = inRom;
    }

    public void setUserApp(boolean userApp) {
        this.userApp = userApp;
    }

    /**
     * Formats pkgSize on each call rather than caching, so the text always follows the latest
     * setPkgSize value; SizeFormatter decides the units and rounding.
     */
    public String getPkgSizeStr() {
        return SizeFormatter.formatBytes(pkgSize);
    }
}
