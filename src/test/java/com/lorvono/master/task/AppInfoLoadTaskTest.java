/*
 * Checks that the scan started by AppInfoUtil.startAppScan posts one progress event per installed
 * package, in the package manager's order. AsyncTask work is routed into a paused executor, so the
 * test decides when it runs. The executor is drained and the main looper idled, so posted events
 * reach the subscriber before it unregisters.
 */
package com.lorvono.master.task;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;

import com.lorvono.master.event.AppListEvent;
import com.lorvono.master.setup.StorageAppsSetup;
import com.lorvono.master.util.AppInfoUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppInfoLoadTaskTest {
    private final List<String> reported = new ArrayList<>();

    @Subscribe
    public void onAppInfoEvent(AppListEvent event) {
        // Skips the final done event and any event with zero progress, so the list gets one entry
        // per progress step.
        if (!event.done && event.progress > 0) {
            reported.add(event.appInfo.getPackName());
        }
    }

    @Test
    public void eachProgressReportsTheAppJustRead() {
        new StorageAppsSetup().run();
        PausedExecutorService tasks = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        EventBus.getDefault().register(this);
        AppInfoUtil.startAppScan(RuntimeEnvironment.getApplication());
        tasks.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().unregister(this);

        List<String> installed = new ArrayList<>();
        for (PackageInfo info : RuntimeEnvironment.getApplication().getPackageManager().getInstalledPackages(0)) {
            installed.add(info.packageName);
        }
        // Equality needs the same packages in the same order, one report each, so a duplicate or
        // missing report fails.
        assertEquals(installed, reported);
    }
}
