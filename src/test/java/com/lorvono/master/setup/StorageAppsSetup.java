/*
 * Test fixture for the storage and app-cache screens. run grants storage access, binds
 * CleanerService's binder and installs five packages through install, which gives each an APK
 * built by apk. It then writes sizes straight into ShadowPackageManager's static stats map and
 * gives archive info to APK files already in Download. file is a separate helper for tests that
 * need files of a set length in external storage.
 */
package com.lorvono.master.setup;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageStats;
import android.os.Environment;

import com.lorvono.master.service.CleanerService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Grants storage access, runs CleanerService for binding, and installs three user apps (notes,
 * maps, camera, with caches of 1000, 2000 and 3000 bytes) and two system apps (phone, settings).
 * Every installed package reports its sizes, as a device does; this app's cache is empty, and each
 * other one has an APK at its sourceDir whose dex holds the class package.MainActivity. Each
 * name.apk file in storage's Download folder is an archive of package name, labelled by its name.
 */
public class StorageAppsSetup implements Runnable {
    public static final String NOTES = "com.example.notes";
    public static final String MAPS = "com.example.maps";
    public static final String CAMERA = "com.example.camera";
    public static final String PHONE = "com.example.phone";
    public static final String SETTINGS = "com.example.settings";

    @Override
    public void run() {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The binder the created service returns from onBind(null) is what any bindService for
        // CleanerService now receives, so bound code talks to this same instance.
        CleanerService service = Robolectric.setupService(CleanerService.class);
        shadowOf(application).setComponentNameAndServiceForBindService(
                new ComponentName(application, CleanerService.class), service.onBind(null));
        ShadowPackageManager packageManager = shadowOf(application.getPackageManager());
        install(packageManager, NOTES, "笔记", 0);
        install(packageManager, MAPS, "地图", 0);
        install(packageManager, CAMERA, "相机", 0);
        install(packageManager, PHONE, "电话", ApplicationInfo.FLAG_SYSTEM);
        install(packageManager, SETTINGS, "设置", ApplicationInfo.FLAG_SYSTEM);
        // Read by reflection from the shadow's static field; entries put here are the sizes
        // reported for each package.
        Map<String, PackageStats> stats = ReflectionHelpers.getStaticField(ShadowPackageManager.class, "packageStatsMap");
        String[] packages = {application.getPackageName(), NOTES, MAPS, CAMERA, PHONE, SETTINGS};
        for (int i = 0; i < packages.length; i++) {
            PackageStats packageStats = new PackageStats(packages[i]);
            // The index sets the cache size: this app 0, notes 1000, maps 2000, camera 3000, and
            // 500 for each system app. Code size is 10000 for all.
            packageStats.cacheSize = i < 4 ? i * 1000 : 500;
            packageStats.codeSize = 10000;
            stats.put(packages[i], packageStats);
        }
        // listFiles returns null when Download is missing, which is handled as no files. Only APKs
        // present when run is called get archive info, so tests must create them first.
        File[] downloads = new File(Environment.getExternalStorageDirectory(), "Download").listFiles();
        for (File file : downloads == null ? new File[0] : downloads) {
            if (file.getName().endsWith(".apk")) {
                // The name without .apk, so a.apk gets package name and label a.
                String name = file.getName().substring(0, file.getName().length() - 4);
                packageManager.setPackageArchiveInfo(file.getPath(), packageInfo(name, name, 0));
            }
        }
    }

    private static PackageInfo packageInfo(String packageName, String label, int flags) {
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        // Every package built here reports version 1.0.
        packageInfo.versionName = "1.0";
        packageInfo.applicationInfo = new ApplicationInfo();
        packageInfo.applicationInfo.packageName = packageName;
        packageInfo.applicationInfo.nonLocalizedLabel = label;
        packageInfo.applicationInfo.flags = flags;
        return packageInfo;
    }

    private static void install(ShadowPackageManager packageManager, String packageName, String label, int flags) {
        PackageInfo packageInfo = packageInfo(packageName, label, flags);
        packageInfo.applicationInfo.sourceDir = apk(packageName).getPath();
        packageManager.installPackage(packageInfo);
    }

    /** An APK holding a classes.dex of one class, packageName.MainActivity. */
    private static File apk(String packageName) {
        // The class type descriptor: com.example.notes gives Lcom/example/notes/MainActivity;,
        // which is 32 bytes.
        byte[] name = ("L" + packageName.replace('.', '/') + "/MainActivity;").getBytes(StandardCharsets.UTF_8);
        // Header and tables end at 0x98, followed by one ULEB128 length byte, the name and a 0
        // terminator. A 32-byte name therefore gives 152 + 34 = 186 bytes. A single length byte
        // holds only names under 128 bytes.
        ByteBuffer dex = ByteBuffer.allocate(0x98 + 2 + name.length).order(ByteOrder.LITTLE_ENDIAN);
        // The dex magic for format version 035.
        dex.put("dex\n035\0".getBytes(StandardCharsets.US_ASCII));
        // one string, type and class_def, each table right after the 0x70-byte header
        dex.putInt(0x38, 1).putInt(0x3C, 0x70).putInt(0x40, 1).putInt(0x44, 0x74).putInt(0x60, 1).putInt(0x64, 0x78);
        // String id 0 points at its data at 0x98, type id 0 names string 0, and the 0x20-byte
        // class_def at 0x78 starts with type 0 and ends exactly at 0x98.
        dex.putInt(0x70, 0x98).putInt(0x74, 0).putInt(0x78, 0);
        dex.position(0x98);
        dex.put((byte) name.length).put(name).put((byte) 0);
        // APKs go in an app folder beside the application's data dir, one base.apk per package,
        // each overwriting any earlier one.
        File file = new File(RuntimeEnvironment.getApplication().getDataDir().getParentFile(), "app/" + packageName + "/base.apk");
        file.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            // The archive holds a single entry, classes.dex.
            out.putNextEntry(new ZipEntry("classes.dex"));
            out.write(dex.array());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    /** A file of this length at this path under external storage, sparse so large ones cost nothing. */
    public static File file(String path, long length) {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        // setLength also shrinks an existing longer file to the given length.
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(length);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }
}
