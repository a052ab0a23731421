/*
 * Checks the Mine tab's list. Entries fetched from a configured URL are listed ahead of the fixed
 * ones, and each entry starts the expected page. A JDK HttpServer on the loopback interface serves
 * one JSON entry. Its URL goes into the "ad_inside" preference, and a first MainActivity fetches
 * it and stores "ad_inside_bean". Only a MainActivity built after that lists the entry, so the
 * test builds a second one and taps each of its six rows in turn.
 */
package com.lorvono.master.ui.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import com.demo.kuky.thirdadpart.AdAgreePrivacyStrategySettingsActivity;
import com.kean.supercleaner.R;
import com.lorvono.base.log.PreferenceUtils;
import com.lorvono.master.ui.activity.AboutActivity;
import com.lorvono.master.ui.activity.MainActivity;
import com.lorvono.master.ui.activity.WebDetailActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * Clicks the row at that child index and returns the intent it started. Rows must already be
     * laid out as children, and the result is null if the click started nothing.
     */
    private static Intent tap(MainActivity main, RecyclerView list, int position) {
        list.getChildAt(position).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void fetchedEntriesComeFirstAndEachEntryOpensItsPage() throws Exception {
        byte[] entries = "[{\"title\":\"推荐应用\",\"content\":\"免费下载\",\"pack\":\"com.example.app\",\"interval\":true}]"
                .getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port. The real port is read back into the URL below.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/ad_inside", exchange -> {
            // The content length is sent before writing, so the client reads exactly the entry
            // bytes.
            exchange.sendResponseHeaders(200, entries.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(entries);
            }
        });
        server.start();
        Context context = RuntimeEnvironment.getApplication();
        try {
            PreferenceUtils.putString(context, "ad_inside",
                    "{\"ad_inside_url\":\"http://localhost:" + server.getAddress().getPort() + "/ad_inside\"}");
            // The main screen fetches the entries; the Mine tab lists them from the next start on.
            Robolectric.buildActivity(MainActivity.class).setup();
            // The fetch runs off the test thread. This polls up to 200 × 50 ms, or 10 s, until the
            // fetched entries are saved.
            for (int i = 0; i < 200 && TextUtils.isEmpty(PreferenceUtils.getString(context, "ad_inside_bean")); i++) {
                Thread.sleep(50);
            }
        } finally {
            // Stopping in finally frees the port even when the build or the wait throws. The
            // second MainActivity below needs only the saved preference, not the server.
            server.stop(0);
        }

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.rv);
        // Six items: the one fetched entry first, then five fixed entries.
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("推荐应用", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        // The fetched entry opens a market URI built from its "pack" value.
        assertEquals("market://details?id=com.example.app", tap(main, list, 0).getData().toString());
        Intent privacy = tap(main, list, 1);
        assertEquals(WebDetailActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("file:///android_asset/privacy_policy.html", privacy.getStringExtra("url"));
        WebDetailActivity page = Robolectric.buildActivity(WebDetailActivity.class, privacy).setup().get();
        // Building WebDetailActivity from the tapped intent shows that the page loads exactly the
        // "url" extra.
        assertEquals(privacy.getStringExtra("url"), shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals("file:///android_asset/user_agreement.html", tap(main, list, 2).getStringExtra("url"));
        Intent ad = tap(main, list, 3);
        assertEquals(AdAgreePrivacyStrategySettingsActivity.class.getName(), ad.getComponent().getClassName());
        Robolectric.buildActivity(AdAgreePrivacyStrategySettingsActivity.class, ad).setup();
        // The fifth entry opens a market URI built from the fixed package name.
        assertEquals("market://details?id=com.kean.supercleaner", tap(main, list, 4).getData().toString());
        Intent about = tap(main, list, 5);
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        Robolectric.buildActivity(AboutActivity.class, about).setup();
    }
}
