/*
 * Test fixture that gives external storage the fixed path STORAGE. It links that path to
 * Robolectric's own storage folder and points ShadowEnvironment at the link. It then installs two
 * packages and maps the installed.apk archive in Download to one of them.
 */
package com.lorvono.master.setup;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Makes /storage/emulated/0, the storage path that assets/cache_path.json names, the external
 * storage: a link to the folder Robolectric gave (where -Dsdcard copies). Installs NetEase Cloud
 * Music and the package of Download/installed.apk.
 */
public class CacheFilesSetup implements Runnable {
    public static final File STORAGE = new File("/storage/emulated/0");

    @Override
    public void run() {
        try {
            // The parent folder is created first. deleteIfExists then removes an earlier link
            // rather than its target, so the setup can run twice; a non-empty real folder at that
            // path would throw.
            Files.createDirectories(STORAGE.getParentFile().toPath());
            Files.deleteIfExists(STORAGE.toPath());
            // The link target is read before setExternalStorageDirectory below; if it were read
            // after, the link would point at itself.
            Files.createSymbolicLink(STORAGE.toPath(), Environment.getExternalStorageDirectory().toPath());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // From here on, Environment.getExternalStorageDirectory returns the link path, so files
        // written through either path land in the same folder.
        ShadowEnvironment.setExternalStorageDirectory(STORAGE.toPath());
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(packageManager).installPackage(packageInfo("com.netease.cloudmusic"));
        shadowOf(packageManager).installPackage(packageInfo("com.example.installed"));
        // Archive info for this path names com.example.installed, a package installed just above,
        // so the APK matches an app on the device.
        shadowOf(packageManager).setPackageArchiveInfo(new File(STORAGE, "Download/installed.apk").getPath(),
                packageInfo("com.example.installed"));
    }

    /**
     * Only the package name is set; label, flags and sourceDir keep their defaults.
     */
    private static PackageInfo packageInfo(String packageName) {
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.applicationInfo = new ApplicationInfo();
        packageInfo.applicationInfo.packageName = packageName;
        return packageInfo;
    }
}
