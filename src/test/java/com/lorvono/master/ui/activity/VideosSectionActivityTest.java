/*
 * Exercises the video cleaning screen over the chat-app folders that ChatFilesSetup creates: group
 * headers with sizes, per-video and per-group check boxes, the selected size, and deletion
 * followed by ResultActivity. AsyncTask work is routed into a paused executor, so each scan runs
 * only when open() calls runAll. After that, idling the main looper delivers the results. Every
 * list read first forces a measure and layout, because rows exist only after layout. Deletion may
 * finish off the main thread, so file checks poll briefly before asserting.
 */
package com.lorvono.master.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.kean.supercleaner.R;
import com.lorvono.master.setup.ChatFilesSetup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideosSectionActivityTest {
    /**
     * Queues AsyncTask bodies instead of running them, giving the test control over when the scan
     * happens.
     */
    private final PausedExecutorService scans = new PausedExecutorService();

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(scans);
    }

    private VideosSectionActivity open() {
        VideosSectionActivity activity = Robolectric.buildActivity(VideosSectionActivity.class).setup().get();
        // Runs the queued scan, then idles the main looper so the post-execute step fills the
        // list. Reversing these two steps would leave the list empty.
        scans.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static RecyclerView list(VideosSectionActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rv);
        // A RecyclerView adds child views only during layout. A 480 by 2000 pass is tall enough to
        // create every row in these tests, and without it getChildCount() is 0.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list;
    }

    /** Title and size of each group header, in order. */
    private static List<String> groups(VideosSectionActivity activity) {
        RecyclerView list = list(activity);
        List<String> groups = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Only header rows contain cb_all, which is how headers are told apart from video
            // rows.
            if (row.findViewById(R.id.cb_all) != null) {
                groups.add(((TextView) row.findViewById(R.id.tv_title)).getText() + " "
                        + ((TextView) row.findViewById(R.id.tv_size)).getText());
            }
        }
        return groups;
    }

    /** Each row in order: a group's title, or "video" for a file. */
    private static List<String> rows(VideosSectionActivity activity) {
        RecyclerView list = list(activity);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(row.findViewById(R.id.cb_all) != null
                    ? ((TextView) row.findViewById(R.id.tv_title)).getText().toString() : "video");
        }
        return rows;
    }

    private static void click(VideosSectionActivity activity, int row, int box) {
        // Looks the row up again after a fresh layout, because an earlier click may have rebound
        // the rows. Idling afterwards lets the adapter's posted updates run.
        list(activity).getChildAt(row).findViewById(box).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void checkingAGroupAddsOnlyItsVideosNotYetSelected() {
        new ChatFilesSetup().run();
        VideosSectionActivity activity = open();
        // Unselects Douyin, selects its first video alone, then the whole group again.
        click(activity, 0, R.id.cb_all);
        // Row 1 is the first video under the first header, and this click selects it alone.
        click(activity, 1, R.id.cb_select);
        click(activity, 0, R.id.cb_all);
        // 1500 is the sum of both groups, 600 and 900. Kuaishou was never unticked, and re-ticking
        // Douyin adds only its two videos that were still unselected. If the already selected
        // video were added a second time, the total would exceed 1500 by that video's size.
        assertEquals(1500L, activity.getCacheSize());
    }

    @Test
    public void deletingOneVideoKeepsTheOthersUnderTheirGroups() {
        new ChatFilesSetup().run();
        VideosSectionActivity activity = open();
        click(activity, 0, R.id.cb_all);
        // After Douyin is unticked, the Kuaishou header is still at row 4: one header plus three
        // videos come before it.
        click(activity, 4, R.id.cb_all);
        click(activity, 1, R.id.cb_select);
        activity.findViewById(R.id.tv_clean).performClick();
        // One second of virtual time lets the clean finish and start ResultActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        assertEquals(ResultActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Seven rows have become six, and the two remaining Douyin videos still sit under their
        // header.
        assertEquals("[抖音, video, video, 快手, video, video]", rows(activity).toString());
        // The deleted video is no longer counted once another is ticked and unticked.
        click(activity, 1, R.id.cb_select);
        // Ticking and then unticking the same video must return the size to zero. That holds only
        // if the deleted video was dropped from the selection.
        click(activity, 1, R.id.cb_select);
        assertEquals(0L, activity.getCacheSize());
    }

    @Test
    public void deletesTheVideosOfTheSelectedGroup() throws Exception {
        new ChatFilesSetup().run();
        VideosSectionActivity activity = open();
        assertEquals("[抖音 600B, 快手 900B]", groups(activity).toString());
        // Seven rows: two headers, Douyin's three videos and Kuaishou's two.
        assertEquals(7, list(activity).getChildCount());
        // Clicking a video row outside its check box opens it with ACTION_VIEW.
        list(activity).getChildAt(1).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());

        // Unselects Kuaishou: its header is the fifth row, after Douyin's header and videos.
        list(activity).getChildAt(4).findViewById(R.id.cb_all).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_clean).performClick();
        // A progress dialog is up as soon as cleaning starts. It is gone once the looper is
        // advanced by one second.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        // 600 is the Douyin header's size, because only that group stayed selected.
        assertEquals(600L, result.getLongExtra("cacheSize", 0));
        File last = ChatFilesSetup.file(ChatFilesSetup.DOUYIN + "v3.mp4");
        // Deletion can still be running after ResultActivity starts. This waits up to 400 × 25 ms,
        // or 10 s, for the last Douyin file to disappear before checking all three.
        for (int i = 0; i < 400 && last.exists(); i++) {
            Thread.sleep(25);
        }
        for (String name : new String[]{"v1.mp4", "v2.mp4", "v3.mp4"}) {
            assertFalse(name, ChatFilesSetup.file(ChatFilesSetup.DOUYIN + name).exists());
        }
        assertTrue(ChatFilesSetup.file(ChatFilesSetup.KUAISHOU + "k1.mp4").exists());
        assertTrue(ChatFilesSetup.file(ChatFilesSetup.KUAISHOU + "k2.mp4").exists());
    }

    @Test
    public void withNothingFoundTheResultShowsZero() {
        // ChatFilesSetup is not run here, so the scan finds nothing. The screen then goes straight
        // to ResultActivity with a size of 0 and finishes.
        VideosSectionActivity activity = open();
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(0L, result.getLongExtra("cacheSize", -1));
        assertTrue(activity.isFinishing());
    }
}
