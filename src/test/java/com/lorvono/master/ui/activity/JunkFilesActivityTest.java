package com.lorvono.master.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kean.supercleaner.R;
import com.lorvono.master.setup.StorageAppsSetup;
import com.lorvono.master.ui.fragment.ResultFragment;
import com.lorvono.master.util.SizeFormatter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.time.Duration;
import java.util.Collections;
import java.util.Enumeration;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import dalvik.system.DexFile;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = JunkFilesActivityTest.EmptyDexFile.class)
public class JunkFilesActivityTest {
    /** The tasks wait on the package manager's answers, posted to the main looper, so they run on threads of their own. */
    private final ExecutorService tasks = Executors.newCachedThreadPool();

    /** An installed app's dex lists no classes: the host reads no dex. */
    @Implements(DexFile.class)
    public static class EmptyDexFile {
        @Implementation
        protected Enumeration<String> entries() {
            return Collections.emptyEnumeration();
        }
    }

    @After
    public void tearDown() {
        // Freeing storage waits for an answer the host never gives.
        tasks.shutdownNow();
    }

    /** Runs the main looper, drawing a frame each 100 ms as a display does (layout animations step when drawn). */
    private static void runUntil(JunkFilesActivity activity, BooleanSupplier done) throws InterruptedException {
        Canvas frame = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            activity.getWindow().getDecorView().draw(frame);
            Thread.sleep(5);
            if (i % 10 == 0) { android.view.View t = activity.findViewById(R.id.tv_clean); ViewGroup r = activity.findViewById(R.id.llt_type_container); System.out.println("DBG " + i + " " + ((TextView) t).getText() + " v" + t.getVisibility() + " rows v" + r.getVisibility() + " c" + r.getChildCount() + " frags " + activity.getSupportFragmentManager().getFragments()); }
        }
    }

    private static String row(ViewGroup rows, int index) {
        return ((TextView) rows.getChildAt(index).findViewById(R.id.app_name)).getText() + " "
                + ((TextView) rows.getChildAt(index).findViewById(R.id.app_size)).getText();
    }

    @Test
    public void cleansTheLogAndTheApkOfTheInstalledApp() throws Exception {
        File installed = StorageAppsSetup.file("Download/" + StorageAppsSetup.NOTES + ".apk", 3000);
        File other = StorageAppsSetup.file("Download/com.example.chess.apk", 5000);
        File log = StorageAppsSetup.file("tencent/log/trace.txt", 700);
        new StorageAppsSetup().run();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.availMem = 1L << 30;
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        JunkFilesActivity activity = Robolectric.buildActivity(JunkFilesActivity.class).setup().get();

        final ViewGroup rows = activity.findViewById(R.id.llt_type_container);
        runUntil(activity, () -> rows.getChildCount() == 6);
        assertEquals("缓存垃圾 " + SizeFormatter.formatBytes(6000), row(rows, 0));
        assertEquals("卸载残留 " + SizeFormatter.formatBytes(700), row(rows, 2));
        assertEquals("无用安装包 " + SizeFormatter.formatBytes(8000), row(rows, 3));

        final FragmentManager fragments = activity.getSupportFragmentManager();
        runUntil(activity, () -> fragments.findFragmentById(R.id.llt_resul_container) != null);
        Fragment result = fragments.findFragmentById(R.id.llt_resul_container);
        assertTrue(result instanceof ResultFragment);
        assertEquals(6000 + 700 + 8000, result.getArguments().getLong("cacheSize"));
        for (int i = 0; i < 400 && (installed.exists() || log.exists()); i++) {
            Thread.sleep(25);
        }
        assertFalse(installed.exists());
        assertFalse(log.exists());
        assertTrue(other.exists());
    }
}
