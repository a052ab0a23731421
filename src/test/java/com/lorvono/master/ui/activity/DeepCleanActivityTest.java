/*
 * Exercises the deep-clean screen over files laid down by ChatFilesSetup. The screen shows tabs in
 * a ViewPager, where images and videos are grouped under month headers and tab 3 lists files by
 * name. open() rebuilds the activity and runs its scan on a paused executor shared through the
 * scans field. tab() brings a page forward and lays its list out, and rows() and row() read its
 * rows. The tests tick groups or single files, confirm through clean(), and then check the clean
 * label, the size passed on to ResultActivity, the files on disk and the rows that remain.
 */
package com.lorvono.master.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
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
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeepCleanActivityTest {
    /**
     * AsyncTask work from every open() goes to this one executor, so each scan runs only when
     * open() calls runAll().
     */
    private final PausedExecutorService scans = new PausedExecutorService();
    private DeepCleanActivity activity;

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(scans);
        new ChatFilesSetup().run();
        // setUp opens the screen only after the files exist, so the first scan finds them.
        open();
    }

    private void open() {
        // Each call builds a fresh activity and replaces the field, so the helpers below always
        // act on the latest screen.
        activity = Robolectric.buildActivity(DeepCleanActivity.class, new Intent().putExtra("id", "weixin")).setup().get();
        // The scan runs first, and then the main looper is idled to deliver its results to the
        // pages.
        scans.runAll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The images tab, opened again with a second image of May beside may.jpg. */
    private View imagesWithTwoOfMay() {
        // Adds a 50-byte image dated in May and reopens the screen, so a new scan lists it beside
        // may.jpg.
        ChatFilesSetup.write(ChatFilesSetup.WECHAT + "account1/image2/may2.jpg", 50, ChatFilesSetup.MAY);
        open();
        return tab(0);
    }

    /** The row after the header of this month: its first image. */
    private static View firstImage(View tab, String month) {
        RecyclerView list = tab.findViewById(R.id.rv);
        // The child after the month header is that group's first image. If the month is missing,
        // indexOf gives -1 and child 0 is returned.
        return list.getChildAt(rows(tab).indexOf(month) + 1);
    }

    /** The page of the tab at this position, its list laid out. */
    private View tab(int position) {
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(position);
        // Idling lets the ViewPager create and attach the page for the new position.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Pages are found by their "pos" argument, not by their order in the fragment manager.
            if (fragment.getArguments().getInt("pos") == position) {
                RecyclerView list = fragment.getView().findViewById(R.id.rv);
                // Laying the list out at 480 by 2000 px binds a child view for each row, so the
                // row helpers can read them.
                list.measure(0, 0);
                list.layout(0, 0, 480, 2000);
                return fragment.getView();
            }
        }
        // Fails the test if no page carries this position.
        throw new AssertionError("no page " + position);
    }

    /** Each row's title: the month of a group, the name of a file in a list tab, "" otherwise. */
    private static List<String> rows(View tab) {
        RecyclerView list = tab.findViewById(R.id.rv);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
            // A hidden title is recorded as "" so that every child keeps its place, and an index
            // into this list is also a child index.
            titles.add(title.isShown() ? title.getText().toString() : "");
        }
        return titles;
    }

    private static View row(View tab, String title) {
        RecyclerView list = tab.findViewById(R.id.rv);
        // If the title is absent, indexOf gives -1 and getChildAt returns null.
        return list.getChildAt(rows(tab).indexOf(title));
    }

    private Intent clean(View tab) {
        tab.findViewById(R.id.tv_clean).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the confirmed clean, which starts the next activity.
        shadowOf(Looper.getMainLooper()).idle();
        // The intent of the activity the clean started, which carries the cleaned size as
        // "cacheSize".
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void awaitDeleted(File file) throws InterruptedException {
        // Deletion may finish off the main thread, so this polls up to 400 × 25 ms = 10 s before
        // failing with the file's path.
        for (int i = 0; i < 400 && file.exists(); i++) {
            Thread.sleep(25);
        }
        assertFalse(file.getPath(), file.exists());
    }

    @Test
    public void deletesTheSelectedMonthOfImages() throws Exception {
        View images = tab(0);
        List<String> imageRows = rows(images);
        // Four rows: the May header, may.jpg, the June header and june.jpg.
        assertEquals(4, imageRows.size());
        assertTrue(imageRows.indexOf("2024-05") >= 0 && imageRows.indexOf("2024-06") >= 0);
        // The videos tab holds the June header and one item whose title is hidden. Tab 3 lists
        // msg.amr by name under the same header.
        assertEquals("[2024-06, ]", rows(tab(1)).toString());
        assertEquals("[2024-06, msg.amr]", rows(tab(3)).toString());

        images = tab(0);
        // Ticking the May header's cb_all selects its group, and the label shows may.jpg's 600
        // bytes.
        row(images, "2024-05").findViewById(R.id.cb_all).performClick();
        assertEquals("清理 600B", ((TextView) images.findViewById(R.id.tv_clean)).getText().toString());
        Intent result = clean(images);

        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        // Only the 600 bytes of the ticked May group are passed on.
        assertEquals(600L, result.getLongExtra("cacheSize", 0));
        awaitDeleted(ChatFilesSetup.file(ChatFilesSetup.WECHAT + "account1/image2/may.jpg"));
        assertTrue(ChatFilesSetup.file(ChatFilesSetup.WECHAT + "account1/image2/june.jpg").exists());
        // The May header and its image are gone, and the June group stays.
        assertEquals("[2024-06, ]", rows(images).toString());
    }

    @Test
    public void selectAllTakesOnlyItsOwnTab() throws Exception {
        View videos = tab(1);
        // The June video group is ticked first, so the images tab must leave it out.
        row(videos, "2024-06").findViewById(R.id.cb_all).performClick();
        View images = tab(0);
        images.findViewById(R.id.cb_all).performClick();
        // The bottom bar with the clean button is visible while a selection is made.
        assertEquals(View.VISIBLE, images.findViewById(R.id.llt_bottom).getVisibility());
        // 1.27K is 1300 bytes (1300 / 1024 ≈ 1.27): the 600-byte may.jpg plus the 700-byte
        // june.jpg.
        assertEquals("清理 1.27K", ((TextView) images.findViewById(R.id.tv_clean)).getText().toString());

        // 1300 bytes are cleaned, without the 800-byte video ticked on the other tab.
        assertEquals(1300L, clean(images).getLongExtra("cacheSize", 0));
        awaitDeleted(ChatFilesSetup.file(ChatFilesSetup.WECHAT + "account1/image2/may.jpg"));
        awaitDeleted(ChatFilesSetup.file(ChatFilesSetup.WECHAT + "account1/image2/june.jpg"));
        assertTrue(ChatFilesSetup.file(ChatFilesSetup.WECHAT + "account1/video/clip.mp4").exists());
        // The videos tab keeps its own selection of 800 bytes.
        assertEquals("清理 800B", ((TextView) tab(1).findViewById(R.id.tv_clean)).getText().toString());
    }

    @Test
    public void checkingAGroupAddsOnlyItsFilesNotYetSelected() {
        View images = imagesWithTwoOfMay();
        // One May image is ticked before its whole group.
        firstImage(images, "2024-05").findViewById(R.id.cb_select).performClick();
        // The page is fetched again so that its list is laid out after the click.
        images = tab(0);
        row(images, "2024-05").findViewById(R.id.cb_all).performClick();
        // 650 = 600 + 50. The image ticked first is not added a second time when the group is
        // checked.
        assertEquals("清理 650B", ((TextView) images.findViewById(R.id.tv_clean)).getText().toString());
    }

    @Test
    public void cleaningOneImageKeepsTheOthersUnderTheirMonths() {
        View images = imagesWithTwoOfMay();
        List<String> before = rows(images);
        // Five rows: the May header, two May images, the June header and june.jpg.
        assertEquals(5, before.size());
        firstImage(images, "2024-05").findViewById(R.id.cb_select).performClick();
        // Cleans only the first May image.
        clean(images);

        // The expected rows are the earlier ones minus the cleaned image, and the other May image
        // keeps its header.
        before.remove(before.indexOf("2024-05") + 1);
        images = tab(0);
        assertEquals(before, rows(images));
        // The cleaned image is no longer counted once the other is ticked and unticked.
        firstImage(images, "2024-05").findViewById(R.id.cb_select).performClick();
        firstImage(tab(0), "2024-05").findViewById(R.id.cb_select).performClick();
        // After ticking and unticking the remaining image, the label falls to 0B, so the cleaned
        // image's size is no longer counted.
        assertEquals("清理 0B", ((TextView) images.findViewById(R.id.tv_clean)).getText().toString());
    }
}
