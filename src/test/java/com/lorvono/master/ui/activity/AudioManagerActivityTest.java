/*
 * Tests AudioManagerActivity against a media store filled by AudioFilesSetup. The screen queries
 * audio on a worker thread and lists songs under one header per day. It opens a song as audio, and
 * deletes checked songs from the store and from disk before starting ResultActivity with the freed
 * size. The helpers poll until the progress bar hides, force layout on the list and read rows from
 * the adapter's data. A second case plugs in a provider whose query gives no cursor and expects an
 * empty list.
 */
package com.lorvono.master.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kean.supercleaner.R;
import com.lorvono.master.setup.AudioFilesSetup;
import com.lorvono.master.setup.AudioMediaProvider;
import com.lorvono.master.ui.adapter.holder.AudioSection;
import com.lorvono.master.util.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AudioManagerActivityTest {

    /** Opens the screen and waits until the worker's query has been shown. */
    private static AudioManagerActivity open() throws InterruptedException {
        AudioManagerActivity activity = Robolectric.buildActivity(AudioManagerActivity.class).setup().get();
        View progress = activity.findViewById(R.id.progress_bar);
        // Polls up to 10 s of real time; the idle after each sleep delivers what the worker posted
        // to the main thread. The assert then turns a timeout into a failure here.
        for (int i = 0; i < 400 && progress.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, progress.getVisibility());
        return activity;
    }

    private static RecyclerView list(AudioManagerActivity activity) {
        RecyclerView recyclerView = activity.findViewById(R.id.big_file_list);
        // Measure and layout make the RecyclerView create view holders, which
        // findViewHolderForAdapterPosition needs.
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 480, 2000);
        return recyclerView;
    }

    private static List<AudioSection> rows(AudioManagerActivity activity) {
        // Reads the adapter's data rather than the views, so rows outside the laid-out area still
        // count.
        return ((BaseQuickAdapter<AudioSection, ?>) list(activity).getAdapter()).getData();
    }

    private static int indexOf(AudioManagerActivity activity, String title) {
        List<AudioSection> rows = rows(activity);
        for (int i = 0; i < rows.size(); i++) {
            // Headers carry no song, so they are skipped before t is read; -1 means no song has
            // that title.
            if (!rows.get(i).isHeader && rows.get(i).t.getTitle().equals(title)) {
                return i;
            }
        }
        return -1;
    }

    private static List<String> audioPaths(AudioManagerActivity activity) {
        List<String> paths = new ArrayList<>();
        // Rows come back sorted by DATA, so the file names are in path order; the cursor is closed
        // by try-with-resources.
        try (Cursor cursor = activity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.DATA}, null, null, MediaStore.Audio.Media.DATA)) {
            while (cursor.moveToNext()) {
                paths.add(new File(cursor.getString(0)).getName());
            }
        }
        return paths;
    }

    @Test
    public void deletesSelectedSongsAndShowsFreedSize() throws Exception {
        new AudioFilesSetup().run();
        AudioManagerActivity activity = open();

        // Each day has a header, followed by the songs changed on that day.
        List<AudioSection> rows = rows(activity);
        // Five rows: two day headers plus three songs.
        assertEquals(5, rows.size());
        List<String> headers = new ArrayList<>();
        String header = null;
        for (AudioSection row : rows) {
            if (row.isHeader) {
                header = row.header;
                headers.add(header);
            } else {
                // Every song must follow the header of its own day, the formatted day of its
                // modify date.
                assertEquals(DateUtil.formatDay(new Date(row.t.getModifyDate())), header);
            }
        }
        assertEquals(2, headers.size());
        // DAY_ONE and DAY_THREE are in seconds, hence the multiplication by 1000 for Date.
        assertTrue(headers.contains(DateUtil.formatDay(new Date(AudioFilesSetup.DAY_ONE * 1000))));
        assertTrue(headers.contains(DateUtil.formatDay(new Date(AudioFilesSetup.DAY_THREE * 1000))));

        // A header opens nothing; a song opens as audio.
        list(activity).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        list(activity).findViewHolderForAdapterPosition(indexOf(activity, "evening")).itemView.performClick();
        assertEquals("audio/mpeg", shadowOf(activity).getNextStartedActivity().getType());

        for (String title : new String[]{"morning", "rain"}) {
            // Checks two songs, which must bring up the bottom bar used below.
            list(activity).findViewHolderForAdapterPosition(indexOf(activity, title)).itemView.findViewById(R.id.cb_checked).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        View bottom = activity.findViewById(R.id.llt_bottom);
        assertEquals(View.VISIBLE, bottom.getVisibility());
        ((ViewGroup) bottom).getChildAt(1).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles after confirming so the delete runs and the result screen starts.
        shadowOf(Looper.getMainLooper()).idle();

        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        // 5000 is the freed total for morning and rain together.
        assertEquals(5000L, result.getLongExtra("cacheSize", 0));
        // The store rows are expected gone at once, while the files are polled for below since
        // they may be removed later.
        assertEquals("[evening.mp3]", audioPaths(activity).toString());
        File music = new File(Environment.getExternalStorageDirectory(), "Music");
        for (int i = 0; i < 400 && (new File(music, "morning.mp3").exists() || new File(music, "rain.wma").exists()); i++) {
            Thread.sleep(25);
        }
        assertFalse(new File(music, "morning.mp3").exists());
        assertFalse(new File(music, "rain.wma").exists());
        assertTrue(new File(music, "evening.mp3").exists());
        // The adapter must no longer hold the deleted song.
        assertEquals(-1, indexOf(activity, "rain"));
    }

    /** A media store whose query gives no cursor. */
    public static class NoCursorProvider extends AudioMediaProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Returning null makes the screen face a query with no cursor.
            return null;
        }
    }

    @Test
    public void failedQueryShowsEmptyList() throws Exception {
        // Granted directly, because no setup runs in this test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers the null-cursor provider under the media store's authority, so the screen's
        // query reaches it.
        Robolectric.setupContentProvider(NoCursorProvider.class, MediaStore.AUTHORITY);
        AudioManagerActivity activity = open();
        assertEquals(0, rows(activity).size());
    }
}
