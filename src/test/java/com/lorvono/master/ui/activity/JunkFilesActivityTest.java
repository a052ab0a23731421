/*
 * Runs the junk-files screen over three files and checks its totals and deletions. The files are
 * an APK named after the installed NOTES package, another APK and a 700-byte log. AsyncTask work
 * goes to execute(): the first task, the cache scan, gets a thread of its own, the second runs
 * inline, and later ones are dropped. The main looper is idled while the cache thread lives, so
 * the thread gets its answers. runUntil() then draws frames so that layout animations advance. The
 * test checks the six category rows, the total given to the result fragment, and that only the
 * installed app's APK and the log are deleted.
 */
package com.lorvono.master.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kean.supercleaner.R;
import com.lorvono.master.setup.StorageAppsSetup;
import com.lorvono.master.ui.fragment.ResultFragment;
import com.lorvono.master.util.SizeFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class JunkFilesActivityTest {
    /**
     * Counts the tasks handed to execute(), which chooses each task's handling by its arrival
     * order.
     */
    private int taskCount;
    /**
     * The thread of the first task. The test polls it until it ends.
     */
    private Thread cacheTask;

    /**
     * The cache task waits for the package manager's answers, which come on the main looper, so it
     * runs on a thread of its own. The storage scan then runs at once on the main looper, so its
     * results need no waiting. Freeing storage waits for an answer the host never gives, so it is
     * left waiting.
     */
    private void execute(Runnable task) {
        // A third or later task is neither run nor kept.
        taskCount++;
        if (taskCount == 1) {
            cacheTask = new Thread(task);
            cacheTask.start();
        } else if (taskCount == 2) {
            task.run();
        }
    }

    /** Runs the main looper, drawing a frame each 100 ms as a display does: layout animations step when drawn. */
    private static void runUntil(JunkFilesActivity activity, BooleanSupplier done) {
        // An offscreen 480 by 800 canvas that stands in for the display being drawn on.
        Canvas frame = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        View decor = activity.getWindow().getDecorView();
        // Up to 1000 frames of 100 ms, which is 100 s of looper time, stopping as soon as done
        // reports true.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Setting the drawing time to the advanced uptime lets animations measure their
            // progress by the looper's clock when the decor is drawn.
            ReflectionHelpers.setField(ReflectionHelpers.getField(decor, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
            decor.draw(frame);
        }
    }

    private static String row(ViewGroup rows, int index) {
        // Joins the row's name and size with a space, as in the expectations below.
        return ((TextView) rows.getChildAt(index).findViewById(R.id.app_name)).getText() + " "
                + ((TextView) rows.getChildAt(index).findViewById(R.id.app_size)).getText();
    }

    @Test
    public void cleansTheLogAndTheApkOfTheInstalledApp() throws Exception {
        // The 3000-byte APK is named after the installed package NOTES. The 5000-byte one below is
        // named after another package.
        File installed = StorageAppsSetup.file("Download/" + StorageAppsSetup.NOTES + ".apk", 3000);
        File other = StorageAppsSetup.file("Download/com.example.chess.apk", 5000);
        File log = StorageAppsSetup.file("tencent/log/trace.txt", 700);
        new StorageAppsSetup().run();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // The activity manager is given a memory report with 1 GiB (1L << 30 bytes) available.
        memory.availMem = 1L << 30;
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        // Every AsyncTask goes through execute() above.
        ShadowPausedAsyncTask.overrideExecutor(this::execute);
        JunkFilesActivity activity = Robolectric.buildActivity(JunkFilesActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1250));
        // The cache thread waits on answers posted to the main looper, so the looper is idled
        // while the thread lives. Without this loop, the thread would never finish.
        while (cacheTask.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }

        final ViewGroup rows = activity.findViewById(R.id.llt_type_container);
        // The rows are added through layout animations, so frames are drawn until all six are
        // present.
        runUntil(activity, () -> rows.getChildCount() == 6);
        assertEquals("缓存垃圾 " + SizeFormatter.formatBytes(6000), row(rows, 0));
        assertEquals("卸载残留 " + SizeFormatter.formatBytes(700), row(rows, 2));
        // 8000 = 3000 + 5000: both APKs are counted in the size, though only the installed app's
        // APK is deleted.
        assertEquals("无用安装包 " + SizeFormatter.formatBytes(8000), row(rows, 3));

        final FragmentManager fragments = activity.getSupportFragmentManager();
        runUntil(activity, () -> fragments.findFragmentById(R.id.llt_resul_container) != null);
        Fragment result = fragments.findFragmentById(R.id.llt_resul_container);
        assertTrue(result instanceof ResultFragment);
        // 14,700 bytes = 6000 of cache, 700 of residue and 8000 of APKs.
        assertEquals(6000 + 700 + 8000, result.getArguments().getLong("cacheSize"));
        // Polls up to 10 s for the deletions, which may finish off the main thread.
        for (int i = 0; i < 400 && (installed.exists() || log.exists()); i++) {
            Thread.sleep(25);
        }
        assertFalse(installed.exists());
        assertFalse(log.exists());
        // The APK of the other package stays on disk.
        assertTrue(other.exists());
    }
}
