package com.lorvono.master.ad;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.FrameLayout;

import com.demo.kuky.thirdadpart.AdInitializer;
import com.demo.kuky.thirdadpart.AdListener;
import com.demo.kuky.thirdadpart.AdLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {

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
        assertTrue(key.endsWith(new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date())));
        // ad_config.json allows 10 a day here.
        for (int i = 0; i < 10; i++) {
            AdInitializer.INSTANCE.increaseShowTimes(context, key);
        }

        Outcome asked = request("result_native2.0");
        assertEquals(0, asked.noAd);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, asked.noAd);

        AdInitializer.INSTANCE.increaseShowTimes(context, key);
        assertEquals(11, AdInitializer.INSTANCE.getShowTimes(context, key));
        assertEquals(1, request("result_native2.0").noAd);
    }

    @Test
    public void unknownPositionsAndDisabledAdsRequestNothing() {
        AdInitializer.loadConfig(context);
        AdInitializer.init(context, "app", false);
        assertEquals(1, request("no_such_position").noAd);
        try {
            AdInitializer.init(context, "app", true);
            Outcome outcome = request("result_native2.0");
            assertEquals(1, outcome.disabled);
            assertEquals(0, outcome.noAd);
        } finally {
            AdInitializer.init(context, "app", false);
        }
    }
}
