/*
 * Drives AntivirusActivity under Robolectric. AntivirusAppsSetup installs apps and writes the bad
 * list that maps APK hashes to per-engine reports, the scan runs on its own threads, and the tests
 * poll the main looper until the expected view state appears. They cover the flagged-app card and
 * its report screen, and uninstalling through the confirmation dialog followed by a
 * package-removed broadcast. They also cover skipped and unreadable apps, the scan thread ending
 * after the screen is destroyed, and the no-network dialog.
 */
package com.lorvono.master.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kean.supercleaner.R;
import com.lorvono.master.setup.AntivirusAppsSetup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class AntivirusActivityTest {

    /** Runs the main looper 100 ms at a time, giving the scan's threads time, until done says so. */
    private static void waitUntil(Callable<Boolean> done) throws Exception {
        // Runs at most 300 rounds, each sleeping 10 ms of real time for the worker threads and
        // moving the looper clock 100 ms. A condition that never holds gives up after about 3 s
        // real and 30 s simulated time without failing here, so the caller's asserts report it.
        for (int i = 0; i < 300 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * True only when the safety container is visible and holds an app_name text equal to the
     * no_virus string; a missing text view yields false.
     */
    private static boolean showsNoVirus(AntivirusActivity activity) {
        ViewGroup result = activity.findViewById(R.id.safety_container);
        TextView text = result.findViewById(R.id.app_name);
        return result.getVisibility() == View.VISIBLE && text != null
                && text.getText().toString().equals(activity.getString(R.string.no_virus));
    }

    @Test
    public void scanListsTheFlaggedAppShowsItsReportAndDropsItsCardOnceUninstalled() throws Exception {
        new AntivirusAppsSetup().run();
        final AntivirusActivity activity = Robolectric.buildActivity(AntivirusActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.virus_list);
        // Child count covers only laid-out cards, so the adapter's item count is checked
        // separately below.
        waitUntil(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 1);

        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.llt_virus)).getChildCount());
        assertEquals(1, list.getAdapter().getItemCount());
        View card = list.getChildAt(0);
        TextView name = card.findViewById(R.id.app_name);
        assertEquals("手电筒", name.getText().toString());

        // Clicking the name records an intent; replaying that intent into a new VirusInfoActivity
        // gives the report screen the extras the list passed.
        name.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        VirusInfoActivity info = Robolectric.buildActivity(VirusInfoActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView engines = info.findViewById(R.id.virus_list);
        // Three rows are expected: row 0 is the engine that flagged the app, drawn in colorRed,
        // and row 1 an engine that reported safe, in txt_title. The third row's content is not
        // checked.
        assertEquals(3, engines.getChildCount());
        TextView flagged = engines.getChildAt(0).findViewById(R.id.tv_title);
        TextView safe = engines.getChildAt(1).findViewById(R.id.tv_title);
        assertEquals("EngineA：Trojan.AndroidOS.Agent", flagged.getText().toString());
        assertEquals(activity.getResources().getColor(R.color.colorRed), flagged.getCurrentTextColor());
        assertEquals("EngineB：safe", safe.getText().toString());
        assertEquals(activity.getResources().getColor(R.color.txt_title), safe.getCurrentTextColor());

        // The uninstall button only opens a confirmation dialog; its positive button is what
        // starts the ACTION_DELETE intent for package:<name>.
        card.findViewById(R.id.uninstall).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.uninstall_positive).performClick();
        Intent uninstall = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:" + AntivirusAppsSetup.FLASHLIGHT, uninstall.getDataString());

        // Robolectric only records the delete intent, so the package is removed by hand and the
        // removal broadcast is sent to make the screen refresh.
        shadowOf(activity.getPackageManager()).deletePackage(AntivirusAppsSetup.FLASHLIGHT);
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + AntivirusAppsSetup.FLASHLIGHT)));
        // With the only flagged app gone, the adapter must be empty and the no-virus result shown.
        waitUntil(() -> showsNoVirus(activity));
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(showsNoVirus(activity));
    }

    @Test
    public void afterOneOfTwoFlaggedAppsIsUninstalledTheOtherStillShowsItsOwnReport() throws Exception {
        Map<String, String> packages = new HashMap<>();
        Map<String, String> reports = new HashMap<>();
        StringBuilder list = new StringBuilder();
        // Each label takes its package name from the map size before insertion, so 甲 gets
        // com.example.0 and 乙 gets com.example.1, each with its own one-engine report.
        for (String label : new String[]{"甲", "乙"}) {
            packages.put(label, "com.example." + packages.size());
            reports.put(label, "{\"EngineA\":\"Trojan." + label + "\"}");
            String sha1 = AntivirusAppsSetup.install(packages.get(label), label, label + " apk");
            // Builds {"<sha1>":{...},"<sha1>":{...}}: the first entry opens the brace, later ones
            // add a comma, and the closing brace is appended on the next call.
            list.append(list.length() == 0 ? "{" : ",").append('"').append(sha1).append("\":").append(reports.get(label));
        }
        AntivirusAppsSetup.writeBadList(list.append('}').toString());
        final AntivirusActivity activity = Robolectric.buildActivity(AntivirusActivity.class).setup().get();
        final RecyclerView cards = activity.findViewById(R.id.virus_list);
        waitUntil(() -> cards.getVisibility() == View.VISIBLE && cards.getChildCount() == 2);
        // The test does not fix the card order, so whichever card is first is uninstalled and the
        // other becomes the one that must keep its report.
        String gone = ((TextView) cards.getChildAt(0).findViewById(R.id.app_name)).getText().toString();
        String kept = gone.equals("甲") ? "乙" : "甲";

        cards.getChildAt(0).findViewById(R.id.uninstall).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.uninstall_positive).performClick();
        // Takes the recorded ACTION_DELETE intent off the queue so the next read returns the
        // report intent.
        shadowOf(activity).getNextStartedActivity();
        shadowOf(activity.getPackageManager()).deletePackage(packages.get(gone));
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + packages.get(gone))));
        waitUntil(() -> cards.getChildCount() == 1);
        cards.getChildAt(0).findViewById(R.id.app_name).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The remaining card, now at position 0, must open its own title and result, not those of
        // the removed card that held that position.
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(kept, report.getStringExtra("title"));
        assertEquals(reports.get(kept), report.getStringExtra("result"));
    }

    @Test
    public void greenChannelAppsAreSkippedAndAnUnreadableApkStillEndsInTheNoVirusResult() throws Exception {
        // The maps app's hash is on the bad list, yet no card may appear for it because
        // green-channel apps are skipped.
        String maps = AntivirusAppsSetup.install("com.google.android.apps.maps", "地图", "maps apk");
        // With no APK content, this app is the unreadable case; the scan must still reach the
        // no-virus result.
        AntivirusAppsSetup.install("com.example.broken", "损坏的应用", null);
        AntivirusAppsSetup.writeBadList("{\"" + maps + "\":{\"EngineA\":\"Trojan.AndroidOS.Agent\"}}");
        final AntivirusActivity activity = Robolectric.buildActivity(AntivirusActivity.class).setup().get();
        final ViewGroup rows = activity.findViewById(R.id.llt_virus);
        // Waits for both the result and the row's progress bar to hide, since either can come
        // last.
        waitUntil(() -> showsNoVirus(activity) && rows.getChildAt(0).findViewById(R.id.progress_bar).getVisibility() == View.GONE);

        // Only the unreadable app gets a row, with its progress hidden and its uninstall button
        // shown.
        assertEquals(1, rows.getChildCount());
        assertEquals("损坏的应用", ((TextView) rows.getChildAt(0).findViewById(R.id.virus_apk)).getText().toString());
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.progress_bar).getVisibility());
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.uninstall).getVisibility());
        assertTrue(showsNoVirus(activity));

        // Within a minute of the last scan, the result shows at once.
        AntivirusActivity again = Robolectric.buildActivity(AntivirusActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // No rows for the reopened screen: the stored result is shown without a new scan.
        assertEquals(0, ((ViewGroup) again.findViewById(R.id.llt_virus)).getChildCount());
        assertTrue(showsNoVirus(again));
    }

    @Test
    public void closingTheScreenMidScanStillEndsTheScan() throws Exception {
        AntivirusAppsSetup.install("com.example.a", "甲", "a apk");
        AntivirusAppsSetup.install("com.example.b", "乙", null);
        AntivirusAppsSetup.install("com.example.c", "丙", "c apk");
        // b's APK is a pipe: hashing it waits until the screen is closed and the pipe then opened.
        final File pipe = new File(RuntimeEnvironment.getApplication().getFilesDir(), "com.example.b.apk");
        // Needs the mkfifo command on the host; a non-zero exit fails here rather than as a hang
        // later.
        assertEquals(0, new ProcessBuilder("mkfifo", pipe.getPath()).start().waitFor());
        ActivityController<AntivirusActivity> controller = Robolectric.buildActivity(AntivirusActivity.class).setup();
        // The scan thread is read by reflection before destroy, so the test can join that very
        // thread afterwards.
        Field field = AntivirusActivity.class.getDeclaredField("scanThread");
        field.setAccessible(true);
        Thread scan = (Thread) field.get(controller.get());

        // Destroy comes before the pipe is opened, so the scan is still blocked on b's APK when
        // the screen goes away.
        controller.destroy();
        // Opening a FIFO for writing blocks until a reader opens it; closing it at once gives the
        // reader end of file, which lets hashing b finish.
        Thread writer = new Thread(() -> {
            try {
                new FileOutputStream(pipe).close();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // A daemon thread cannot keep the JVM alive if no reader ever opens the pipe.
        writer.setDaemon(true);
        writer.start();
        // Waits up to 10 s; a thread still alive then means the scan did not end after the
        // destroy.
        scan.join(10000);
        assertFalse(scan.isAlive());
    }

    @Test
    public void withoutANetworkADialogClosesTheScreen() {
        Context context = RuntimeEnvironment.getApplication();
        // A null active network is how the screen is made to see no connection.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AntivirusActivity activity = Robolectric.buildActivity(AntivirusActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idles so work the click posted runs before the finishing check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
