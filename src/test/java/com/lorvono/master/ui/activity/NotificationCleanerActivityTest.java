/*
 * Checks the notification cleaner. storedNotifications() counts the rows of the app's notification
 * provider table. When NotificationsSetup has run, the screen must clear the posted and the stored
 * notifications within 5 s and show the result fragment. It must clear nothing if the screen is
 * destroyed after 1 s, while its four-second progress is still running. Without that setup, the
 * screen opens a dialog. Its positive button starts the hint screen and the listener settings, and
 * its negative button finishes the screen.
 */
package com.lorvono.master.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.kean.supercleaner.R;
import com.lorvono.master.setup.NotificationsSetup;
import com.lorvono.master.ui.fragment.ResultFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NotificationCleanerActivityTest {

    /**
     * Queries the app's provider table with no projection or filter and returns the row count. The
     * try-with-resources block closes the cursor.
     */
    static int storedNotifications(Context context) {
        try (Cursor cursor = context.getContentResolver().query(
                Uri.parse("content://com.kean.supercleaner.util.NotificationProvider/notification_table"),
                null, null, null, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void clearsThePostedNotificationsAndShowsTheResult() {
        new NotificationsSetup().run();
        // Three notifications are stored before the screen opens.
        assertEquals(3, storedNotifications(RuntimeEnvironment.getApplication()));
        NotificationCleanerActivity activity = Robolectric.buildActivity(NotificationCleanerActivity.class).setup().get();

        // Five seconds cover the four-second progress and the clean that follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertEquals(0, NotificationsSetup.service.getActiveNotifications().length);
        assertEquals(0, storedNotifications(activity));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.result_container) instanceof ResultFragment);
        // The progress view is hidden once the result shows.
        assertEquals(View.GONE, activity.findViewById(R.id.clean_progress_view).getVisibility());
    }

    @Test
    public void leavingTheScreenMidCleanClearsNothing() {
        new NotificationsSetup().run();
        // Frames come only as the clock moves, so the four-second progress is still running.
        ShadowChoreographer.setPaused(true);
        ActivityController<NotificationCleanerActivity> controller = Robolectric.buildActivity(NotificationCleanerActivity.class).setup();
        // After 1 s the progress is still running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The screen is taken through pause, stop and destroy before the progress ends.
        controller.pause().stop().destroy();
        // Five more seconds pass the point where the clean would have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // All three notifications, both posted and stored, remain.
        assertEquals(3, NotificationsSetup.service.getActiveNotifications().length);
        assertEquals(3, storedNotifications(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void withoutAccessTheDialogOpensTheListenerSettingsWithTheHintOrClosesTheScreen() {
        // NotificationsSetup has not run in this test, so the screen opens its dialog.
        NotificationCleanerActivity activity = Robolectric.buildActivity(NotificationCleanerActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The latest start comes first: the hint over the listener settings.
        Intent hint = shadowOf(activity).getNextStartedActivity();
        // The hint screen is the latest start, and the settings screen under it comes next.
        assertEquals(NotificationHintActivity.class.getName(), hint.getComponent().getClassName());
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        NotificationCleanerActivity declined = Robolectric.buildActivity(NotificationCleanerActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The negative button finishes the screen.
        assertTrue(declined.isFinishing());
    }
}
