/*
 * Checks the memory boost under a shadow ActivityManager that records killBackgroundProcesses
 * calls instead of killing. boost() opens MemoryCleanActivity with the available and total memory
 * of RunningAppsSetup as extras. A full boost must kill the CHAT and MUSIC packages in that order
 * and show a tenth of the used memory as released. It must also store a positive "last_boost"
 * time. A boost within a minute of the last one shows the completed text at once and kills
 * nothing.
 */
package com.lorvono.master.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kean.supercleaner.R;
import com.lorvono.base.log.PreferenceUtils;
import com.lorvono.master.setup.RunningAppsSetup;
import com.lorvono.master.util.SizeFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MemoryCleanActivityTest.KillRecordingActivityManager.class)
public class MemoryCleanActivityTest {

    /** Records every package whose background processes are killed. */
    @Implements(ActivityManager.class)
    public static class KillRecordingActivityManager extends ShadowActivityManager {
        /**
         * Static and so kept across tests, which is why each test clears it first.
         */
        static final List<String> killed = new ArrayList<>();

        @Implementation
        @Override
        protected void killBackgroundProcesses(String packageName) {
            // Only records the package, so no process is touched.
            killed.add(packageName);
        }
    }

    private static MemoryCleanActivity boost() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, MemoryCleanActivity.class);
        // The screen reads available and total memory from these extras, which come from the same
        // constants as the expected result.
        intent.putExtra("avail", RunningAppsSetup.AVAILABLE);
        intent.putExtra("total", RunningAppsSetup.TOTAL);
        return Robolectric.buildActivity(MemoryCleanActivity.class, intent).setup().get();
    }

    private static String resultText(MemoryCleanActivity activity) {
        ViewGroup container = activity.findViewById(R.id.mem_container);
        // The result container must be visible before its text is read.
        assertEquals(View.VISIBLE, container.getVisibility());
        return ((TextView) container.findViewById(R.id.app_name)).getText().toString();
    }

    @Test
    public void boostKillsTheOtherAppsAndShowsTheReleasedMemory() {
        KillRecordingActivityManager.killed.clear();
        new RunningAppsSetup().run();
        MemoryCleanActivity activity = boost();
        // Four seconds of looper time let the boost finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        // List equality checks both the packages and their order. Only CHAT and MUSIC are killed.
        assertEquals(Arrays.asList(RunningAppsSetup.CHAT, RunningAppsSetup.MUSIC), KillRecordingActivityManager.killed);
        // The released amount is (TOTAL − AVAILABLE) / 10, a tenth of the used memory, formatted
        // by SizeFormatter.
        assertEquals(activity.getString(R.string.release_result) + " "
                + SizeFormatter.formatBytes((RunningAppsSetup.TOTAL - RunningAppsSetup.AVAILABLE) / 10), resultText(activity));
        // The boost stores its time, which the next test uses to skip a second boost.
        assertTrue(PreferenceUtils.getLong(activity, "last_boost") > 0);
    }

    @Test
    public void aBoostWithinAMinuteOfTheLastShowsCompletedAtOnce() {
        KillRecordingActivityManager.killed.clear();
        new RunningAppsSetup().run();
        // 50,000 ms ago is within the 60 s window, so the boost is skipped.
        PreferenceUtils.putLong(RuntimeEnvironment.getApplication(), "last_boost", System.currentTimeMillis() - 50000);
        MemoryCleanActivity activity = boost();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.boost_completed), resultText(activity));
        // A skipped boost kills no package.
        assertTrue(KillRecordingActivityManager.killed.isEmpty());
    }
}
