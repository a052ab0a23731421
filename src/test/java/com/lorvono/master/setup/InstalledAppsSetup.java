/*
 * Test fixture that installs numbered user apps with coloured icons in Robolectric's package
 * manager. It mirrors them as AppInfoEntity rows in BaseApplication.appInfoList and sends a sticky
 * battery broadcast at level 40 of scale 100.
 */
package com.lorvono.master.setup;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.BatteryManager;

import com.lorvono.master.BaseApplication;
import com.lorvono.master.entity.AppInfoEntity;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Installs five user apps, each with an icon of its own colour, and lists them in
 * BaseApplication.appInfoList as LaunchService does; app i was last used i * (2^32 - 1) ms (about
 * 50 days each) after 2023-11-14. The battery reports 40%.
 */
public class InstalledAppsSetup implements Runnable {
    public static final long FIRST_LOCK_TIME = 1700000000000L;
    /**
     * 2^32 - 1 = 4294967295 ms, which is larger than Integer.MAX_VALUE, so gaps between lock times
     * do not fit in an int.
     */
    public static final long LOCK_TIME_STEP = (1L << 32) - 1;
    private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.MAGENTA, Color.CYAN};

    @Override
    public void run() {
        install(5);
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(BatteryManager.EXTRA_LEVEL, 40);
        battery.putExtra(BatteryManager.EXTRA_SCALE, 100);
        // Sticky, so a later registerReceiver for ACTION_BATTERY_CHANGED gets this intent at once;
        // 40 / 100 gives 40%.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);
    }

    public static void install(int count) {
        Application application = RuntimeEnvironment.getApplication();
        List<AppInfoEntity> apps = new ArrayList<>();
        // Apps are numbered from 1, giving packages com.example.app1 up to com.example.app
        // followed by count.
        for (int i = 1; i <= count; i++) {
            String packageName = "com.example.app" + i;
            PackageInfo packageInfo = new PackageInfo();
            packageInfo.packageName = packageName;
            packageInfo.applicationInfo = new ApplicationInfo();
            packageInfo.applicationInfo.packageName = packageName;
            shadowOf(application.getPackageManager()).installPackage(packageInfo);
            Bitmap icon = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
            // Colours cycle by (i - 1) % 5, so an app 6 would share app 1's red.
            icon.eraseColor(COLORS[(i - 1) % COLORS.length]);
            shadowOf(application.getPackageManager()).setApplicationIcon(packageName,
                    new BitmapDrawable(application.getResources(), icon));
            AppInfoEntity app = new AppInfoEntity();
            app.setAppName("应用 " + i);
            app.setPackName(packageName);
            app.setUserApp(true);
            app.setIsInstall(true);
            // The multiplication is done in long because the step is long; app 5 gets
            // 1700000000000 + 21474836475 = 1721474836475.
            app.setLockTime(FIRST_LOCK_TIME + i * LOCK_TIME_STEP);
            apps.add(app);
        }
        // Shuffled with a random seed, so the list order changes from run to run and follows no
        // install order; code reading the list must sort it for itself.
        Collections.shuffle(apps);
        // Replaces the static list outright rather than adding to it.
        BaseApplication.appInfoList = apps;
    }
}
