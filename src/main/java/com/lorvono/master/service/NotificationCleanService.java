/*
 * Notification listener that mirrors the clearable notifications on screen into NotificationStore
 * and can cancel them all on request. Every posted notification triggers a full re-read of the
 * active notifications, keeping those with a non-empty title and text that the user could clear,
 * and saving the list as a whole. A receiver registered in onCreate and removed in onDestroy
 * handles the clear-all broadcast by cancelling all notifications and emptying the store.
 */
package com.lorvono.master.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.lorvono.base.log.Logger;
import com.lorvono.master.bean.NotificationBean;
import com.lorvono.master.util.NotificationStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class NotificationCleanService extends NotificationListenerService {

    /**
     * Filled with the clear-all action in onCreate before the receiver is registered.
     */
    private IntentFilter filter = new IntentFilter();
    // 广播接收器
    private BroadcastReceiver clearReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && TextUtils.equals(intent.getAction(), "com.example.weixincleaner.clear_all_notification_action")) {
                // Cancels the notifications themselves, then empties the saved copy so both agree.
                cancelAllNotifications();
                NotificationStore.getInstance().clearNotifications(NotificationCleanService.this);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();

        filter.addAction("com.example.weixincleaner.clear_all_notification_action");
        // Only this app may ask to clear every notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(clearReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(clearReceiver, filter);
        }
        Logger.error("Create Service");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; unregistering a receiver that was never
        // registered throws.
        unregisterReceiver(clearReceiver);
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        super.onNotificationPosted(sbn);
        // Re-reads all active notifications rather than only sbn, so each save is a full snapshot
        // that replaces the previous one.
        StatusBarNotification[] statusBarNotifications = this.getActiveNotifications();
        // 缓存通知列表
        List<NotificationBean> notificationBeans = new ArrayList<>();
        for (StatusBarNotification statusBarNotification : statusBarNotifications) {
            // 捕获Notification相关
            Notification notification = statusBarNotification.getNotification();
            Bundle extras = notification.extras;
            String key;
            // For API 21 and below the key is built by hand, e.g. "pkg|null|3" for a notification
            // with no tag; it is used only in the log line.
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP) {
                key = statusBarNotification.getKey();
            } else {
                key = statusBarNotification.getPackageName() + "|" + statusBarNotification.getTag() + "|" + statusBarNotification.getId();
            }
            // The null default keeps an absent title as null rather than the text "null", so the
            // emptiness check below rejects it.
            String title = Objects.toString(extras.getCharSequence(Notification.EXTRA_TITLE), null);
            String content = Objects.toString(extras.getCharSequence(Notification.EXTRA_TEXT), null);
            long when = statusBarNotification.getPostTime();

            // 只捕获可以清除的有效通知
            if (title != null && !title.isEmpty() && content != null && !content.isEmpty() && statusBarNotification.isClearable()) {
                Logger.error("key:" + key + ", title:" + title + ", content:" + content + ", when:" + when);
                notificationBeans.add(new NotificationBean(content, title, when));
            }
        }
        // 保存通知数据
        NotificationStore.getInstance().saveNotifications(this, notificationBeans);
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        // Removals are not handled; the stored list changes only on the next posted notification
        // or a clear-all.
        super.onNotificationRemoved(sbn);
    }

}
