/*
 * Test fixture that puts the app's listener component in the enabled_notification_listeners secure
 * setting and builds NotificationCleanService. It adds three active notifications and reports only
 * the last as posted. notification builds each StatusBarNotification from a fixed package, with
 * the given id, title, text, post time and extra flags.
 */
package com.lorvono.master.setup;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;

import com.kean.supercleaner.R;
import com.lorvono.master.service.NotificationCleanService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Gives the app notification-listener access and posts three clearable chat notifications to its
 * listener service, which copies them into the notification table.
 */
public class NotificationsSetup implements Runnable {
    /**
     * The service built by the latest run, kept so tests can reach it; each run replaces it.
     */
    public static NotificationCleanService service;

    @Override
    public void run() {
        Application application = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(application.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(application, NotificationCleanService.class).flattenToString());
        service = Robolectric.buildService(NotificationCleanService.class).create().get();
        StatusBarNotification last = null;
        for (int i = 1; i <= 3; i++) {
            // Post times are 1700000000000 plus 1, 2 and 3 ms, and all three are clearable, with
            // flags 0.
            last = notification(application, i, "好友 " + i, "新消息 " + i, 1700000000000L + i, 0);
            shadowOf(service).addActiveNotification(last);
        }
        // Only the last notification is reported as posted, yet the table ends up with three rows
        // because the other two are active as well.
        service.onNotificationPosted(last);
    }

    public static StatusBarNotification notification(Context context, int id, CharSequence title,
            CharSequence text, long postTime, int flags) {
        Notification notification = new Notification.Builder(context, "chat")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(text)
                .build();
        // Flags are OR-ed in after build, so FLAG_ONGOING_EVENT adds to whatever the builder set.
        notification.flags |= flags;
        // Package and op package are com.example.chat, with tag null, uid 10001, pid 0 and no
        // group key override.
        return new StatusBarNotification("com.example.chat", "com.example.chat", id, null, 10001, 0,
                notification, Process.myUserHandle(), null, postTime);
    }
}
