/*
 * Checks that ApkManagerActivity sorts APK files on storage under installed and not-installed
 * headers, pre-checks the one whose package is installed, and deletes only that file on clean. The
 * scan's AsyncTasks go to a paused executor. The test moves the main looper 1250 ms, runs the
 * queued tasks, then idles again so their results reach the list.
 */
package com.lorvono.master.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.kean.supercleaner.R;
import com.lorvono.master.setup.StorageAppsSetup;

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
public class ApkManagerActivityTest {

    /** Each row: a header's title, or an APK's name with [x] when it is checked. */
    private static List<String> rows(RecyclerView list) {
        // Without a measure and layout pass the RecyclerView has no children; the 480 by 2000 box
        // is big enough for every row to be bound.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            CheckBox checkBox = row.findViewById(R.id.bool_delete_checked);
            // Rows without a checkbox are headers, read from tv_title; others give file_name plus
            // " [x]" when checked, e.g. "com.example.chess" when not.
            rows.add(checkBox == null ? ((TextView) row.findViewById(R.id.tv_title)).getText().toString()
                    : ((TextView) row.findViewById(R.id.file_name)).getText() + (checkBox.isChecked() ? " [x]" : ""));
        }
        return rows;
    }

    @Test
    public void deletesTheApkOfTheInstalledApp() throws Exception {
        // The two files differ in size, so a cacheSize of 3000 shows only the checked file was
        // counted.
        File installed = StorageAppsSetup.file("Download/" + StorageAppsSetup.NOTES + ".apk", 3000);
        File other = StorageAppsSetup.file("Download/com.example.chess.apk", 5000);
        new StorageAppsSetup().run();
        PausedExecutorService scans = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(scans);
        ApkManagerActivity activity = Robolectric.buildActivity(ApkManagerActivity.class).setup().get();
        // Moves the looper clock 1250 ms before running the tasks, so work the screen delays by up
        // to that long has queued its tasks first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1250));
        scans.runAll();
        shadowOf(Looper.getMainLooper()).idle();

        List<String> rows = rows((RecyclerView) activity.findViewById(R.id.big_file_list));
        // Each header must sit directly above its file: the installed app's APK checked under 已安装,
        // the other unchecked under 未安装.
        assertTrue(rows.toString(), rows.indexOf("已安装") + 1 == rows.indexOf(StorageAppsSetup.NOTES + " [x]"));
        assertTrue(rows.toString(), rows.indexOf("未安装") + 1 == rows.indexOf("com.example.chess"));

        activity.findViewById(R.id.tv_clean).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(3000L, result.getLongExtra("cacheSize", 0));
        // The file may vanish only after the result screen starts, so the test polls up to 10 s,
        // 400 rounds of 25 ms.
        for (int i = 0; i < 400 && installed.exists(); i++) {
            Thread.sleep(25);
        }
        assertFalse(installed.exists());
        assertTrue(other.exists());
    }
}
