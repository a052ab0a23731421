/*
 * Test fixture for the antivirus scan. install registers an app with Robolectric's package manager
 * and, when given text, writes that text as the app's APK and returns the file's SHA-1. run joins
 * the flashlight's hash with FLASHLIGHT_REPORT into the bad-hash list, which writeBadList saves.
 */
package com.lorvono.master.setup;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;

/**
 * Installs a notes app and a flashlight app, each with an APK file of its own, and writes the
 * scanner's list of bad hashes (bad_hashes.json in external storage), which names the
 * flashlight's APK: two engines flag it, a third finds it safe.
 */
public class AntivirusAppsSetup implements Runnable {
    public static final String FLASHLIGHT = "com.example.flashlight";
    /**
     * One JSON object mapping engine name to verdict; EngineB's value is "safe" and the other two
     * name a threat.
     */
    public static final String FLASHLIGHT_REPORT = "{\"EngineA\":\"Trojan.AndroidOS.Agent\",\"EngineB\":\"safe\",\"EngineC\":\"Adware.Popup\"}";

    @Override
    public void run() {
        install("com.example.notes", "笔记", "notes apk");
        String bad = install(FLASHLIGHT, "手电筒", "flashlight apk");
        // The list is a JSON object keyed by hash, so only the flashlight's APK matches; the notes
        // app's hash is never written.
        writeBadList("{\"" + bad + "\":" + FLASHLIGHT_REPORT + "}");
    }

    /**
     * Installs a user app whose APK holds the given text, or one whose APK is missing when the
     * text is null; returns the APK's SHA-1 (null for a missing APK).
     */
    public static String install(String packageName, String label, String apkText) {
        Application application = RuntimeEnvironment.getApplication();
        // Each package gets its own file in the app's files dir, named after the package plus
        // .apk, which is overwritten on every call that has text.
        File apk = new File(application.getFilesDir(), packageName + ".apk");
        String sha1 = null;
        try {
            if (apkText != null) {
                Files.write(apk.toPath(), apkText.getBytes(StandardCharsets.UTF_8));
                StringBuilder hex = new StringBuilder();
                // The hash is taken from the bytes read back from disk, which are the UTF-8 text.
                // Each byte becomes two lowercase hex digits, 40 characters in all.
                for (byte b : MessageDigest.getInstance("SHA-1").digest(Files.readAllBytes(apk.toPath()))) {
                    hex.append(String.format("%02x", b));
                }
                sha1 = hex.toString();
            }
        } catch (Exception e) {
            // IO and digest failures are rethrown unchecked, so callers need no throws clause.
            throw new RuntimeException(e);
        }
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.applicationInfo = new ApplicationInfo();
        packageInfo.applicationInfo.packageName = packageName;
        packageInfo.applicationInfo.nonLocalizedLabel = label;
        // sourceDir always names the APK path, even when no file was written.
        packageInfo.applicationInfo.sourceDir = apk.getPath();
        shadowOf(application.getPackageManager()).installPackage(packageInfo);
        return sha1;
    }

    public static void writeBadList(String json) {
        try {
            File list = new File(Environment.getExternalStorageDirectory(), "bad_hashes.json");
            // Creates the storage folder first, in case it does not exist yet; an existing list is
            // replaced.
            list.getParentFile().mkdirs();
            Files.write(list.toPath(), json.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
