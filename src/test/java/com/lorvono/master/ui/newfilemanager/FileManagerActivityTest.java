/*
 * Drives FileManagerActivity under Robolectric by opening it on a path passed in the "path" extra,
 * then reading the list adapter and the shown path text. The helpers chain together. open builds
 * the activity and idles the main looper, list lays out the RecyclerView so view holders exist,
 * names reads item names from the adapter, and tap clicks the holder at a name's index and idles
 * again. The tests write real files under Robolectric's external storage folder and check the view
 * intents and the type chooser that taps on files produce.
 */
package com.lorvono.master.ui.newfilemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.kean.supercleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FileManagerActivityTest {

    private static FileManagerActivity open(String path) {
        Intent intent = new Intent().putExtra("path", path);
        // setup() takes the activity through create, start and resume, and idling the main looper
        // then runs the work it posted, so the listing is in place before a test reads it.
        FileManagerActivity activity = Robolectric.buildActivity(FileManagerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static RecyclerView list(FileManagerActivity activity) {
        RecyclerView recyclerView = activity.findViewById(R.id.file_list);
        // Without a measure and layout pass the list binds no rows, so
        // findViewHolderForAdapterPosition in tap finds no holder. The 2000-pixel height lays out
        // enough rows for the names these tests tap.
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 480, 2000);
        return recyclerView;
    }

    private static List<String> names(FileManagerActivity activity) {
        List<String> names = new ArrayList<>();
        FileManagerAdapter adapter = (FileManagerAdapter) list(activity).getAdapter();
        for (int i = 0; i < adapter.getDataCount(); i++) {
            names.add(adapter.getItem(i).getName());
        }
        return names;
    }

    private static void tap(FileManagerActivity activity, String name) {
        RecyclerView recyclerView = list(activity);
        // A name that is not listed gives index -1, then no holder and a NullPointerException, so
        // a missing row fails the test here.
        recyclerView.findViewHolderForAdapterPosition(names(activity).indexOf(name)).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String shownPath(FileManagerActivity activity) {
        return ((TextView) activity.findViewById(R.id.file_absolute_path)).getText().toString();
    }

    private static void write(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Each file gets five bytes, so none of them is empty.
            out.write("hello".getBytes("UTF-8"));
        }
    }

    @Test
    public void browsesFoldersAndOpensFilesByType() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "docs");
        new File(folder, "a_photos/inner").mkdirs();
        new File(folder, "m_music").mkdirs();
        for (String name : new String[]{"0_notes.txt", "game.apk", "data.qqq"}) {
            write(new File(folder, name));
        }
        // More files until the folder lists a file first, so listing order alone would put files
        // before folders.
        for (int i = 0; folder.listFiles()[0].isDirectory(); i++) {
            // The loop condition is checked before each write, so if the listing already starts
            // with a file nothing is added. The added names begin with "more", which sorts after
            // every name the test checks.
            write(new File(folder, "more" + i + ".txt"));
        }

        // Opened on a file, the manager shows its folder: folders first, then files, by name.
        FileManagerActivity activity = open(new File(folder, "game.apk").getPath());
        assertEquals(folder.getAbsolutePath(), shownPath(activity));
        List<String> expected = names(activity);
        // Only the first five rows are checked, since the extra more*.txt files come after
        // game.apk. 0_notes.txt leads the files because '0' sorts before letters, while both
        // folders still come first.
        assertEquals("[a_photos, m_music, 0_notes.txt, data.qqq, game.apk]", expected.subList(0, 5).toString());

        tap(activity, "a_photos");
        assertEquals(new File(folder, "a_photos").getAbsolutePath(), shownPath(activity));
        assertEquals("[inner]", names(activity).toString());

        shadowOf(activity).clickMenuItem(R.id.file_back_to_parent);
        assertEquals(folder.getAbsolutePath(), shownPath(activity));
        // Going back to the parent restores the same full listing recorded before, extra files
        // included.
        assertEquals(expected, names(activity));

        tap(activity, "0_notes.txt");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/plain", view.getType());
        // The file goes out as a content URI from the app's file provider, not as a file URI.
        assertEquals("content", view.getData().getScheme());
        assertEquals("com.kean.supercleaner.CustomFileProvider", view.getData().getAuthority());

        // A file of no known type asks for one; the chosen type opens it.
        tap(activity, "data.qqq");
        // Nothing is started before a type is chosen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        DialogFragment chooser = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("mime_chooser");
        assertNotNull(chooser);
        chooser.getDialog().findViewById(R.id.image_mime).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        view = shadowOf(activity).getNextStartedActivity();
        assertEquals("image/*", view.getType());
        // Picking a type also dismisses the chooser.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("mime_chooser"));
    }

    @Test
    public void goingUpStopsAtStorageRootAndAtFilesystemRoot() {
        // The external storage folder and the filesystem root both count as the top, so going up
        // from either keeps the path and shows the top-folder toast.
        for (File top : new File[]{Environment.getExternalStorageDirectory(), new File("/")}) {
            FileManagerActivity activity = open(top.getPath());
            shadowOf(activity).clickMenuItem(R.id.file_back_to_parent);
            assertEquals(top.getAbsolutePath(), shownPath(activity));
            assertEquals("已经到达最外层文件夹", ShadowToast.getTextOfLatestToast());
        }
    }
}
