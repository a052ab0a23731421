/*
 * Robolectric tests of how the third-party ad loader decides whether to request an ad. Each test
 * registers positions, loads the bundled config and initialises AdInitializer before asking
 * AdLoader for an ad. It then counts the listener callbacks that come back. A callback that
 * arrives during the call means the request was refused up front. A callback that arrives only
 * after the main looper idles means a request was actually made. The show-count test raises
 * today's counter through AdInitializer, the interstitial test also scans every live thread for
 * AdLoader frames, and the disabled test restores the enabled setting in a finally block.
 */
package com.lorvono.master.ad;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.demo.kuky.thirdadpart.AdInitializer;
import com.demo.kuky.thirdadpart.AdListener;
import com.demo.kuky.thirdadpart.AdLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {

    /**
     * Counts only the no-ad and disabled callbacks, so a test sees zero for any of these outcomes
     * that did not happen; other AdListener callbacks keep their inherited behaviour.
     */
    private static class Outcome extends AdListener {
        int noAd;
        int disabled;

        @Override
        public void onNoAd() {
            noAd++;
        }

        @Override
        public void onDisabled() {
            disabled++;
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Asks for a native express ad in a fresh container, with null as the fourth argument, and
     * returns at once. Until the caller idles the main looper, the counts show only callbacks made
     * during the call itself.
     */
    private Outcome request(String position) {
        Outcome outcome = new Outcome();
        AdLoader.Companion.getInstance().showNativeExpress(context, new FrameLayout(context), position, null, outcome);
        return outcome;
    }

    @Test
    public void configuredPositionIsRequestedUntilTodaysShowsPassItsMax() {
        AdInitializer.registerPositions(context, "result_native2.0");
        AdInitializer.loadConfig(context);
        AdInitializer.init(context, "app", false);
        String key = AdInitializer.INSTANCE.getShowTimesKey("result_native2.0");
        // The key ends in today's date as yyyyMMdd, so the counter raised below is the one the
        // following request is measured against.
        assertTrue(key.endsWith(new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date())));
        // ad_config.json allows 10 a day here.
        for (int i = 0; i < 10; i++) {
            AdInitializer.INSTANCE.increaseShowTimes(context, key);
        }

        // With ten shows recorded the position is still requested: no-ad is not reported during
        // the call, only after the main looper runs the posted result.
        Outcome asked = request("result_native2.0");
        assertEquals(0, asked.noAd);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, asked.noAd);

        // An eleventh show passes the maximum, so the refusal now comes back during the call
        // itself, with no looper idle.
        AdInitializer.INSTANCE.increaseShowTimes(context, key);
        assertEquals(11, AdInitializer.INSTANCE.getShowTimes(context, key));
        assertEquals(1, request("result_native2.0").noAd);
    }

    /**
     * True while any thread has a frame whose class name starts with AdLoader's full name, which
     * also matches its nested and companion classes. The test's own frames belong to another
     * package and never match.
     */
    private static boolean waitingForAnInterstitial() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().startsWith(AdLoader.class.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void anInterstitialWithNoAdStopsWaitingForIt() throws Exception {
        AdInitializer.registerPositions(context, "main_insert2.0");
        AdInitializer.loadConfig(context);
        AdInitializer.init(context, "app", false);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Outcome outcome = new Outcome();
        AdLoader.Companion.getInstance().showInterstitial(activity, "main_insert2.0", outcome);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, outcome.noAd);
        // Polls for at most 100 × 20 ms, two seconds, for the interstitial's waiting thread to
        // end, then asserts that none remains.
        for (int i = 0; i < 100 && waitingForAnInterstitial(); i++) {
            Thread.sleep(20);
        }
        assertFalse(waitingForAnInterstitial());
    }

    @Test
    public void unknownPositionsAndDisabledAdsRequestNothing() {
        AdInitializer.loadConfig(context);
        AdInitializer.init(context, "app", false);
        // An unregistered position is refused during the call with exactly one no-ad callback.
        assertEquals(1, request("no_such_position").noAd);
        try {
            // A third argument of true makes the request end in one disabled callback and no no-ad
            // callback.
            AdInitializer.init(context, "app", true);
            Outcome outcome = request("result_native2.0");
            assertEquals(1, outcome.disabled);
            assertEquals(0, outcome.noAd);
        } finally {
            // Re-initialising with false in finally keeps the disabled setting from carrying into
            // tests run afterwards, even when an assertion above fails.
            AdInitializer.init(context, "app", false);
        }
    }
}
