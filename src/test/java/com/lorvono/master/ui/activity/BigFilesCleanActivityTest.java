/*
 * Drives the big-files screen from scan to delete under Robolectric. Five files of 30 MB, 25 MB,
 * 21 MB, 2 MB and 1000 bytes are created, and one of them gets a fixed modification time. The
 * scan's AsyncTask work is held on a paused executor and released by hand, and the laid-out list
 * must show only the three largest files. Two rows are then ticked and the clean is confirmed in
 * the dialog. The result fragment must report their combined size, and only those two files may
 * disappear from disk.
 */
package com.lorvono.master.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.kean.supercleaner.R;
import com.lorvono.master.binding.FileItemBinding2;
import com.lorvono.master.setup.StorageAppsSetup;
import com.lorvono.master.ui.fragment.ResultFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.time.Duration;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BigFilesCleanActivityTest {
    /**
     * Bytes in a mebibyte, declared long so that sizes such as 30 * MB and the expected 55 * MB
     * are long values.
     */
    private static final long MB = 1024 * 1024;

    @Test
    public void deletesTheCheckedBigFiles() throws Exception {
        File film = StorageAppsSetup.file("Movies/film.mp4", 30 * MB);
        File backup = StorageAppsSetup.file("Download/backup.zip", 25 * MB);
        File disk = StorageAppsSetup.file("Download/disk.iso", 21 * MB);
        StorageAppsSetup.file("Music/song.mp3", 2 * MB);
        StorageAppsSetup.file("Documents/note.txt", 1000);
        Calendar modified = Calendar.getInstance();
        // clear() also zeroes the milliseconds that getInstance() carries. The set time is then
        // whole seconds, so it can match the seconds-precision hint text exactly.
        modified.clear();
        modified.set(2021, Calendar.MARCH, 4, 15, 7, 9);
        film.setLastModified(modified.getTimeInMillis());
        new StorageAppsSetup().run();
        PausedExecutorService scans = new PausedExecutorService();
        // AsyncTask work is queued on this paused executor, so the scan starts only at runAll(),
        // after the activity's startup has had 1250 ms of looper time.
        ShadowPausedAsyncTask.overrideExecutor(scans);
        BigFilesCleanActivity activity = Robolectric.buildActivity(BigFilesCleanActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1250));
        // The scan runs here on the test thread, and the 3 s idle that follows lets its results be
        // delivered and bound on the main looper.
        scans.runAll();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        RecyclerView list = activity.findViewById(R.id.big_file_list);
        // Measuring and laying the list out at 480 by 2000 px makes the RecyclerView create and
        // bind a child for each item, so every file row can be read below.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        Map<String, FileItemBinding2> rows = new HashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            FileItemBinding2 row = DataBindingUtil.getBinding(list.getChildAt(i));
            // Rows are keyed by their title, so the checks don't depend on the list's order.
            rows.put(row.fileTitle.getText().toString(), row);
        }
        // The TreeSet sorts the titles. The 2 MB and 1000-byte files must be absent, and the three
        // large ones present.
        assertEquals("[backup.zip, disk.iso, film.mp4]", new java.util.TreeSet<>(rows.keySet()).toString());
        // The hint shows the modification time set above, formatted to the second.
        assertEquals("2021-03-04 15:07:09", rows.get("film.mp4").fileHint.getText().toString());

        // Ticks film.mp4 and backup.zip, 30 + 25 = 55 MB, and leaves disk.iso unticked.
        rows.get("film.mp4").getRoot().performClick();
        rows.get("backup.zip").getRoot().performClick();
        activity.findViewById(R.id.tv_clean).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Four seconds of looper time let the confirmed clean finish and the result fragment be
        // added.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        Fragment result = activity.getSupportFragmentManager().findFragmentById(R.id.llt_result_container);
        assertTrue(result instanceof ResultFragment);
        // 55 * MB is 57,671,680 bytes: the two ticked files, without disk.iso.
        assertEquals(55 * MB, result.getArguments().getLong("cacheSize"));
        // Deletion may finish off the main thread, so this polls up to 400 × 25 ms = 10 s for the
        // ticked files to go.
        for (int i = 0; i < 400 && backup.exists(); i++) {
            Thread.sleep(25);
        }
        assertFalse(film.exists());
        assertFalse(backup.exists());
        assertTrue(disk.exists());
    }
}
