/*
 * Tests BatterySaverActivity: it shows a battery level, lists installed apps in rows that appear
 * through a layout animation, and its clean button leads to a result fragment in
 * llt_resul_container. Real draw traversals with native graphics let that animation run. They are
 * turned on before each test and off after, so other tests keep the default. A stored
 * battery_timestamp inside thirty seconds skips the list and goes straight to the result.
 */
package com.lorvono.master.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kean.supercleaner.R;
import com.lorvono.base.log.PreferenceUtils;
import com.lorvono.master.setup.InstalledAppsSetup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The rows slide out by a layout animation, which runs only when the screen is really drawn. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BatterySaverActivityTest {

    @Before
    public void drawFrames() {
        ShadowView.setUseRealDrawTraversals(true);
    }

    @After
    public void stopDrawingFrames() {
        ShadowView.setUseRealDrawTraversals(false);
    }

    private static Fragment result(BatterySaverActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.llt_resul_container);
    }

    private static void waitFor(BatterySaverActivity activity, boolean forResult) throws InterruptedException {
        ViewGroup rows = activity.findViewById(R.id.llt_process_container);
        // Up to 100 rounds of 10 ms real sleep and 100 ms of looper time; forResult waits for the
        // result fragment, otherwise for the first row.
        for (int i = 0; i < 100 && (forResult ? result(activity) == null : rows.getChildCount() == 0); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void showsTheBatteryListsAppsByLockTimeAndCleans() throws InterruptedException {
        new InstalledAppsSetup().run();
        BatterySaverActivity activity = Robolectric.buildActivity(BatterySaverActivity.class).setup().get();
        // level is read by reflection from the battery view and must match the battery state the
        // test environment provides.
        assertEquals(40, (int) ReflectionHelpers.getField(activity.findViewById(R.id.battery_view), "level"));
        waitFor(activity, false);

        ViewGroup rows = activity.findViewById(R.id.llt_process_container);
        List<String> names = new ArrayList<>();
        // Stops one short of the child count, so the last child is not read as an app row.
        for (int i = 0; i < rows.getChildCount() - 1; i++) {
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.app_name)).getText().toString());
        }
        assertEquals(3, names.size());
        List<String> sorted = new ArrayList<>(names);
        // Sorting a copy in natural order and comparing checks that the names are already in
        // ascending order.
        sorted.sort(null);
        assertEquals(sorted, names);
        // The count shown must equal the three apps listed.
        assertEquals("3 " + activity.getString(R.string.save_app_count),
                ((TextView) activity.findViewById(R.id.save_count)).getText().toString());

        activity.findViewById(R.id.clean_button).performClick();
        waitFor(activity, true);
        assertNotNull(result(activity));
    }

    @Test
    public void reopenedWithinThirtySecondsItGoesStraightToTheResult() throws InterruptedException {
        new InstalledAppsSetup().run();
        // 25 s ago falls inside the thirty-second window, so the screen must skip the list.
        PreferenceUtils.putLong(RuntimeEnvironment.getApplication(), "battery_timestamp", System.currentTimeMillis() - 25000);
        BatterySaverActivity activity = Robolectric.buildActivity(BatterySaverActivity.class).setup().get();
        ViewGroup rows = activity.findViewById(R.id.llt_process_container);
        assertEquals(0, rows.getChildCount());
        // The empty list has no height, and Robolectric's software drawing skips it where a device
        // still draws it and so runs its layout animation.
        rows.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        waitFor(activity, true);
        assertNotNull(result(activity));
    }
}
