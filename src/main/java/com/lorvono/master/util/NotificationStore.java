/*
 * Writes notifications through a content provider whose authority is the app's package name plus
 * ".util.NotificationProvider", and defines the SQLite helper whose table holds them. Saving
 * replaces the whole table: every row is deleted, then the list is bulk-inserted, so afterwards
 * the table holds only the last list saved; clearNotifications performs just the delete.
 */
package com.lorvono.master.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.lorvono.master.bean.NotificationBean;

import java.util.List;

public class NotificationStore {

    private static NotificationStore instance;

    private NotificationStore() {

    }

    public static NotificationStore getInstance() {
        if (instance == null) {
            instance = new NotificationStore();
        }
        return instance;
    }

    public void saveNotifications(Context context, List<NotificationBean> notifications) {
        Uri uri = Uri.parse("content://" + context.getPackageName() +
                ".util.NotificationProvider/notification_table");
        ContentResolver resolver = context.getApplicationContext().getContentResolver();
        if (resolver != null) {
            // The delete with no selection removes every row and must come before the insert, or
            // earlier notifications would remain beside the new ones.
            resolver.delete(uri, null, null);
            // An empty list still clears the table and then inserts nothing.
            ContentValues[] values = new ContentValues[notifications.size()];
            for (int i = 0; i < notifications.size(); i++) {
                values[i] = new ContentValues();
                values[i].put("notification_title", notifications.get(i).getTitle());
                values[i].put("notification_content", notifications.get(i).getContent());
                // The post time is stored as its string form, matching the TEXT column.
                values[i].put("notification_post", "" + notifications.get(i).getPostTime());
            }
            resolver.bulkInsert(uri, values);
        }
    }

    public void clearNotifications(Context context) {
        Uri uri = Uri.parse("content://" + context.getPackageName() +
                ".util.NotificationProvider/notification_table");
        ContentResolver resolver = context.getApplicationContext().getContentResolver();
        if (resolver != null) {
            resolver.delete(uri, null, null);
        }
    }

    /**
     * Database file at version 1; the column names created in onCreate must match the keys used in
     * saveNotifications.
     */
    public static class NotificationDbHelper extends SQLiteOpenHelper {

        public NotificationDbHelper(Context context) {
            super(context, "data_helper.db", null, 1);
        }

        @Override
        public SQLiteDatabase getWritableDatabase() {
            return super.getWritableDatabase();
        }

        @Override
        public SQLiteDatabase getReadableDatabase() {
            return super.getReadableDatabase();
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE notification_table" +
                    "(id INTEGER PRIMARY KEY AUTOINCREMENT, notification_title TEXT, notification_content TEXT, notification_post TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }

    }
}
