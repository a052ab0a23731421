/*
 * Checks the CPU cooler screen with four installed apps. The first opening must show four app
 * icons at once in rlt_container and then reach the result fragment within 100 looper steps. A
 * screen opened 5 s later must reach its result within 15 steps. One opened after another 30 s
 * must not show it within 1.5 s. Choreographer frames are paused for the whole test, so the icon
 * flight only moves as the looper clock is advanced.
 */
package com.lorvono.master.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.kean.supercleaner.R;
import com.lorvono.master.setup.InstalledAppsSetup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CpuCoolerActivityTest {

    /**
     * Returns the result fragment, or null while the cooling is still running.
     */
    private static Fragment result(CpuCoolerActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.llt_result_container);
    }

    /**
     * Runs the main looper 100 ms at a time, giving the icon loader time, until the result shows;
     * returns the most app icons seen flying meanwhile.
     */
    private static int waitForResult(CpuCoolerActivity activity, int maxSteps) throws InterruptedException {
        // The maximum icon count is kept rather than the last one, because the count seen at a
        // single step can be lower than the peak.
        ViewGroup icons = activity.findViewById(R.id.rlt_container);
        int mostIcons = icons.getChildCount();
        // Each step is 100 ms of looper time, so 100 steps allow 10 s and 15 steps 1.5 s. The loop
        // stops at the first step where a result exists.
        for (int i = 0; i < maxSteps && result(activity) == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            mostIcons = Math.max(mostIcons, icons.getChildCount());
        }
        return mostIcons;
    }

    @Test
    public void coolsOverTheListedAppsAndShowsTheResultAtOnceWithinThirtySeconds() throws InterruptedException {
        // Frames come only as the looper's clock is advanced, so the flight can be watched.
        ShadowChoreographer.setPaused(true);
        InstalledAppsSetup.install(4);
        CpuCoolerActivity activity = Robolectric.buildActivity(CpuCoolerActivity.class).setup().get();
        // The peak must be exactly four, one icon for each installed app.
        assertEquals(4, waitForResult(activity, 100));
        assertNotNull(result(activity));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Opened 5 s after the first result, this screen must reach its result within 15 steps.
        CpuCoolerActivity again = Robolectric.buildActivity(CpuCoolerActivity.class).setup().get();
        waitForResult(again, 15);
        assertNotNull(result(again));

        // After a further 30 s, a new screen must still lack the result after 1.5 s, so the
        // cooling runs again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        CpuCoolerActivity later = Robolectric.buildActivity(CpuCoolerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNull(result(later));
    }
}
