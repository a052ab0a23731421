/*
 * Tests the short-video cleaner over files laid down by VideosScanSetup. The scan's AsyncTask work
 * is held on a paused executor. The main looper is idled before runAll() and again after it, so
 * the scan is started, run and then delivered. group() reads a group as "title size count". The
 * tests cover a clean that deletes only the listed videos of the checked group, re-ticking that
 * leaves the title total unchanged, and a second screen whose rescan doesn't double the sizes.
 */
package com.lorvono.master.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import android.support.design.widget.CollapsingToolbarLayout;

import com.kean.supercleaner.R;
import com.lorvono.master.setup.ChatFilesSetup;
import com.lorvono.master.setup.VideosScanSetup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MicroVideoCleanActivityTest {

    /**
     * The count is the number of items in the group's grid adapter.
     */
    private static String group(ViewGroup groups, int index) {
        ViewGroup group = (ViewGroup) groups.getChildAt(index);
        return ((TextView) group.findViewById(R.id.tv_title)).getText() + " "
                + ((TextView) group.findViewById(R.id.tv_size)).getText() + " "
                + ((GridView) group.findViewById(R.id.grid_view)).getAdapter().getCount();
    }

    @Test
    public void cleansTheVideosOfTheCheckedGroups() throws Exception {
        PausedExecutorService scans = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(scans);
        new VideosScanSetup().run();
        // Not of the entries' suffix, so not listed.
        File cover = ChatFilesSetup.write(ChatFilesSetup.DOUYIN + "cover.jpg", 50, ChatFilesSetup.JUNE);
        MicroVideoCleanActivity activity = Robolectric.buildActivity(MicroVideoCleanActivity.class).setup().get();
        // The first idle lets the activity start its scan, runAll() runs it, and the next idle
        // shows its results.
        shadowOf(Looper.getMainLooper()).idle();
        scans.runAll();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        ViewGroup groups = activity.findViewById(R.id.llt_container);
        // Three groups: 600 B in three videos, 900 B in two, and an empty third.
        assertEquals(3, groups.getChildCount());
        assertEquals("抖音 600B 3", group(groups, 0));
        assertEquals("快手 900B 2", group(groups, 1));
        assertEquals("西瓜视频 0B 0", group(groups, 2));

        groups.getChildAt(1).findViewById(R.id.cb_all).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        activity.findViewById(R.id.tv_clean).performClick();

        // The clean is confirmed by a toast, with no dialog.
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast());
        // substring(3) drops the two-character title and its space. The first group is left with
        // 0B and no videos.
        assertEquals("0B 0", group(groups, 0).substring(3));
        File last = ChatFilesSetup.file(ChatFilesSetup.DOUYIN + "v3.mp4");
        // Polls up to 10 s for v3.mp4, the last video, to be deleted.
        for (int i = 0; i < 400 && last.exists(); i++) {
            Thread.sleep(25);
        }
        for (String name : new String[]{"v1.mp4", "v2.mp4", "v3.mp4"}) {
            assertFalse(name, ChatFilesSetup.file(ChatFilesSetup.DOUYIN + name).exists());
        }
        // cover.jpg is not of the listed suffix, so it is neither listed nor deleted.
        assertTrue(cover.exists());
        // The two videos of the second group stay on disk.
        assertTrue(ChatFilesSetup.file(ChatFilesSetup.KUAISHOU + "k1.mp4").exists());
        assertTrue(ChatFilesSetup.file(ChatFilesSetup.KUAISHOU + "k2.mp4").exists());
    }

    @Test
    public void checkingAGroupAgainCountsEachVideoOnce() {
        PausedExecutorService scans = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(scans);
        new VideosScanSetup().run();
        MicroVideoCleanActivity activity = Robolectric.buildActivity(MicroVideoCleanActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        scans.runAll();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The second group, whose two videos hold 900 B.
        ViewGroup kuaishou = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.llt_container)).getChildAt(1);
        CollapsingToolbarLayout title = activity.findViewById(R.id.collapsing_toolbar);

        // Ticks the whole group, unticks its first video, and ticks the whole group again.
        kuaishou.findViewById(R.id.cb_all).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((GridView) kuaishou.findViewById(R.id.grid_view)).getChildAt(0).findViewById(R.id.cb_select).performClick();
        kuaishou.findViewById(R.id.cb_all).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // 1.46K matches 1500 bytes (1500 / 1024 ≈ 1.46), the 600 + 900 B listed for the groups.
        // The re-ticked videos are not added again.
        assertEquals("1.46K", title.getTitle().toString());
    }

    @Test
    public void aSecondScanCountsEachVideoOnce() {
        PausedExecutorService scans = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(scans);
        new VideosScanSetup().run();
        ViewGroup groups = null;
        // Both screens bind the same running service, which scans again for the second.
        for (int i = 0; i < 2; i++) {
            // Each loop opens a new screen, and groups keeps the one from the second pass.
            MicroVideoCleanActivity activity = Robolectric.buildActivity(MicroVideoCleanActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            scans.runAll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            groups = activity.findViewById(R.id.llt_container);
        }
        // After the second scan, the sizes and counts match a single scan.
        assertEquals("抖音 600B 3", group(groups, 0));
        assertEquals("快手 900B 2", group(groups, 1));
    }
}
