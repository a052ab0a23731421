/*
 * Robolectric tests of CleanerService. They check that repeated cleans each report completion,
 * that a service created after another was destroyed still deletes the files named in a start
 * intent, and that a scan started after a cancelled one still reports its matches. AsyncTask work
 * is routed to a paused executor, so background tasks run only when a test calls runAll. The main
 * looper is idled around that call to deliver results.
 */
package com.lorvono.master.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.lorvono.master.setup.StorageAppsSetup;
import com.lorvono.master.util.FileUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CleanerServiceTest {
    /**
     * Holds every AsyncTask started during a test until runAll is called.
     */
    private final PausedExecutorService tasks = new PausedExecutorService();
    private CleanerService service;

    @Before
    public void setUp() {
        // Installed before the service is created, so any task the service starts, now or later,
        // lands on the paused executor.
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        service = Robolectric.setupService(CleanerService.class);
    }

    @Test
    public void everyCleanFreesStorageAnew() {
        final List<String> calls = new ArrayList<>();
        CleanerService.ClearCallback callback = new CleanerService.ClearCallback() {
            @Override
            public void onComplete(Context context) {
                calls.add("complete");
            }

            @Override
            public void onCleared(Context context, long cleanedSize) {
            }
        };
        // Both completions are counted straight after the calls, without running tasks or idling
        // the looper, so onComplete must arrive during each call. The second call must not be
        // skipped just because the first already ran.
        service.startFreeStorage(callback);
        service.startFreeStorage(callback);
        assertEquals(2, calls.size());
    }

    @Test
    public void aServiceStartedAfterAStoppedOneStillDeletesFiles() throws Exception {
        // A first service is created and destroyed before the one under test, which then receives
        // a delete intent listing the junk file's path.
        Robolectric.buildService(CleanerService.class).create().destroy();
        File junk = StorageAppsSetup.file("tencent/log/old.txt", 100);
        Intent delete = new Intent("com.example.supercleaner.FILE_DELETE")
                .putExtra("files", new ArrayList<>(Collections.singletonList(junk.getPath())));
        Robolectric.buildService(CleanerService.class, delete).create().startCommand(0, 1);
        // Deletion here is not driven by the paused executor, so the test polls for up to 200 × 10
        // ms, two seconds, for the file to go.
        for (int i = 0; i < 200 && junk.exists(); i++) {
            Thread.sleep(10);
        }
        assertFalse(junk.exists());
    }

    @Test
    public void aScanStartedAfterACancelledOneStillFindsFiles() {
        StorageAppsSetup.file("Download/a.apk", 100);
        final List<String> matched = new ArrayList<>();
        FileUtils.FileScanListener listener = new FileUtils.FileScanListener() {
            @Override
            public void onComplete() {
                matched.add("complete");
            }

            @Override
            public void onFile(File file) {
            }

            @Override
            public void onMatch(File file, String suffix) {
                matched.add(file.getName());
            }
        };
        service.startScan(new String[]{"apk"}, listener);
        // The first scan's task is cancelled before a second scan starts. The expected list holds
        // one match and one completion, so the cancelled scan must report nothing.
        service.getScanTask().cancel(true);
        service.startScan(new String[]{"apk"}, listener);
        // The order is idle, run the background tasks, idle again. The first idle runs what was
        // posted to the main thread on start, runAll runs the scans, and the second idle delivers
        // their results back on the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        tasks.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[a.apk, complete]", matched.toString());
    }
}
