/*
 * Checks MainActivity's dialogs. openOnLaunch() stores a launch count under "launcher_count",
 * opens the screen and gives it 2 s of looper time. With touch mode on, the back key opens an exit
 * dialog whose cancel action closes it and leaves the activity running. The rating dialog shows on
 * the third launch, and its positive button stores "has_rate" and starts a market intent for the
 * app. It stays away on launch 4, and on launch 13 once "has_rate" is true.
 */
package com.lorvono.master.ui.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;

import com.kean.supercleaner.R;
import com.lorvono.base.log.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The count is written before the activity is built, so the screen reads it at startup.
     */
    private static MainActivity openOnLaunch(int launchCount) {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceUtils.putInt(context, "launcher_count", launchCount);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Two seconds of looper time allow any dialog posted at startup to show.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        return main;
    }

    @Test
    public void backOpensExitDialogThatCancelCloses() {
        // A finger on the screen puts it in touch mode, where no tab holds the key focus.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        MainActivity main = openOnLaunch(1);
        // Only the ACTION_DOWN of the back key is sent, and the dialog must already be showing.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());

        exit.findViewById(R.id.cancel_action).performClick();
        assertFalse(exit.isShowing());
        // Cancel only closes the dialog and doesn't finish the screen.
        assertFalse(main.isFinishing());
    }

    @Test
    public void ratingDialogShowsOnThirdLaunchAndRatingOpensTheMarket() {
        // A stored count of 3 makes this the third launch.
        MainActivity main = openOnLaunch(3);
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());

        // The positive button rates the app.
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // The flag stored here keeps the dialog away on later launches, as the next test checks.
        assertTrue(PreferenceUtils.getBoolean(main, "has_rate", false));
        // The started intent's data is the market details URI for the app's package.
        assertEquals("market://details?id=com.kean.supercleaner",
                shadowOf(main).getNextStartedActivity().getData().toString());
    }

    @Test
    public void ratingDialogStaysAwayOnOtherLaunchesAndOnceRated() {
        // A stored count of 4 shows no rating dialog.
        openOnLaunch(4);
        assertNull(ShadowDialog.getLatestDialog());

        // Once "has_rate" is true, launch 13 shows no dialog either.
        PreferenceUtils.putBoolean(RuntimeEnvironment.getApplication(), "has_rate", true);
        openOnLaunch(13);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
