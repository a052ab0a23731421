/*
 * Exposes the SQLite table notification_table through a ContentProvider. Every operation targets
 * that table whatever the URI's path, and the caller's URI is notified after writes. One writable
 * database, opened in onCreate, is shared by all the methods.
 */
package com.lorvono.master.util;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class NotificationProvider extends ContentProvider{
    private UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    private SQLiteDatabase database;

    @Override
    public boolean onCreate() {
        // The matcher's authority is the package name plus ".util.NotificationProvider".
        if (getContext() != null) {
            String authority = getContext().getPackageName() + ".util.NotificationProvider";
            uriMatcher.addURI(authority, "notification_table",1);
        }

        // The database is opened once here and kept for the provider's lifetime. The query and
        // write methods rely on it having been set.
        NotificationStore.NotificationDbHelper dbHelper = new NotificationStore.NotificationDbHelper(getContext());
        database = dbHelper.getWritableDatabase();

        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // No grouping, having or limit is applied; the sort order passes straight through.
        return database.query("notification_table",projection,selection,selectionArgs,null,null,sortOrder,null);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        // The row id from insert is not returned; the caller gets its own URI back. Observers are
        // notified without checking whether a row was added.
        database.insert("notification_table", null, contentValues);
        if (getContext() != null && getContext().getContentResolver() != null) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return uri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // A null selection deletes every row. Observers are told only when at least one row was
        // removed.
        int deleteRows = database.delete("notification_table", selection, selectionArgs);
        if (deleteRows > 0 && getContext() != null && getContext().getContentResolver() != null) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return deleteRows;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        int updateRows = database.update("notification_table", contentValues, selection, selectionArgs);
        if (updateRows > 0 && getContext() != null && getContext().getContentResolver() != null) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return updateRows;
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        // All the inserts share one transaction, so an exception in any of them rolls back the
        // whole batch. Each insert still sends its own change notification, so n values produce n
        // notifications. The count returned is values.length.
        database.beginTransaction();
        int returnCount;
        try {
            returnCount = values.length;
            for (int i = 0; i < returnCount; i++) {
                insert(uri, values[i]);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return returnCount;
    }
}
