/*
 * Robolectric tests of NotificationCleanService and the notification table it fills through a
 * content provider. The first test posts four active notifications and checks that one posted
 * callback copies each clearable, non-empty notification with its own title, text and post time.
 * The second fills the table with NotificationsSetup. It then checks that exactly one receiver
 * handles the clear action, that it is not exported, and that its broadcast empties the table.
 */
package com.lorvono.master.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;

import com.lorvono.master.setup.NotificationsSetup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationCleanServiceTest {

    @Test
    public void copiesEachClearableNotificationWithItsOwnTextAndTime() {
        NotificationCleanService service = Robolectric.buildService(NotificationCleanService.class).create().get();
        SpannableString styledTitle = new SpannableString("会议提醒");
        // Style 1 is Typeface.BOLD, applied to the first two characters; the expected row shows
        // the title stored as plain text.
        styledTitle.setSpan(new StyleSpan(1), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        shadowOf(service).addActiveNotification(NotificationsSetup.notification(service, 1, styledTitle, "十点开会", 1000L, 0));
        // FLAG_ONGOING_EVENT makes this notification non-clearable, and the next one has empty
        // text; neither is expected in the table.
        shadowOf(service).addActiveNotification(NotificationsSetup.notification(service, 2, "下载中", "45%", 2000L,
                Notification.FLAG_ONGOING_EVENT));
        shadowOf(service).addActiveNotification(NotificationsSetup.notification(service, 3, "空消息", "", 3000L, 0));
        shadowOf(service).addActiveNotification(NotificationsSetup.notification(service, 4, "小明", "晚上见", 4000L, 0));

        // Index 3 is the fourth notification added. One posted callback is enough for every active
        // notification to be copied, each keeping its own values rather than those of the one
        // posted.
        service.onNotificationPosted(service.getActiveNotifications()[3]);

        List<String> rows = new ArrayList<>();
        // Rows come back ordered by id and are joined as title|content|post time, so the post time
        // 1000L reads back as "1000".
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(
                Uri.parse("content://com.kean.supercleaner.util.NotificationProvider/notification_table"),
                new String[]{"notification_title", "notification_content", "notification_post"}, null, null, "id")) {
            while (cursor.moveToNext()) {
                rows.add(cursor.getString(0) + "|" + cursor.getString(1) + "|" + cursor.getString(2));
            }
        }
        List<String> expected = new ArrayList<>();
        expected.add("会议提醒|十点开会|1000");
        expected.add("小明|晚上见|4000");
        assertEquals(expected, rows);
    }

    @Test
    public void onlyTheAppItselfClearsTheNotifications() {
        new NotificationsSetup().run();
        Application application = RuntimeEnvironment.getApplication();
        Intent clear = new Intent("com.example.weixincleaner.clear_all_notification_action");
        int receivers = 0;
        // Counts the receivers whose filter has the clear action and checks that each carries
        // RECEIVER_NOT_EXPORTED. Exactly one must exist, so a second registration would fail the
        // test.
        for (ShadowApplication.Wrapper receiver : shadowOf(application).getRegisteredReceivers()) {
            if (receiver.getIntentFilter().hasAction(clear.getAction())) {
                receivers++;
                assertEquals(Context.RECEIVER_NOT_EXPORTED, receiver.flags & Context.RECEIVER_NOT_EXPORTED);
            }
        }
        assertEquals(1, receivers);

        // NotificationsSetup stored three rows. The broadcast is delivered on the main looper, so
        // the looper is idled before the table is counted again.
        assertEquals(3, savedCount());
        application.sendBroadcast(clear);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, savedCount());
    }

    /**
     * Counts every row in the notification table, with no projection, filter or sort order.
     */
    private static int savedCount() {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(
                Uri.parse("content://com.kean.supercleaner.util.NotificationProvider/notification_table"),
                null, null, null, null)) {
            return cursor.getCount();
        }
    }
}
