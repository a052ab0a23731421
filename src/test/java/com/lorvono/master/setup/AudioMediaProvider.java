/*
 * Backs the media store authority in tests with one in-memory SQLite table whose columns are named
 * by MediaStore.Audio.Media constants. Every call ignores its URI and goes to that one table, so
 * queries, inserts and deletes all see the same rows.
 */
package com.lorvono.master.setup;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * The device's media store, audio table only, kept in an in-memory database.
 */
public class AudioMediaProvider extends ContentProvider {
    private SQLiteDatabase database;

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database, so the rows vanish with the provider.
        database = SQLiteDatabase.create(null);
        // _ID is an INTEGER PRIMARY KEY, so SQLite assigns 1, 2, 3 to rows inserted without one.
        database.execSQL("CREATE TABLE audio (" + MediaStore.Audio.Media._ID + " INTEGER PRIMARY KEY, "
                + MediaStore.Audio.Media.DISPLAY_NAME + " TEXT, " + MediaStore.Audio.Media.TITLE + " TEXT, "
                + MediaStore.Audio.Media.DURATION + " INTEGER, " + MediaStore.Audio.Media.ARTIST + " TEXT, "
                + MediaStore.Audio.Media.ALBUM + " TEXT, " + MediaStore.Audio.Media.YEAR + " INTEGER, "
                + MediaStore.Audio.Media.MIME_TYPE + " TEXT, " + MediaStore.Audio.Media.SIZE + " INTEGER, "
                + MediaStore.Audio.Media.DATA + " TEXT, " + MediaStore.Audio.Media.DATE_MODIFIED + " INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The URI is ignored; projection, selection, arguments and sort order pass straight to
        // SQLite, with no grouping.
        return database.query("audio", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Appends the new row id to the given URI. SQLite's insert returns -1 on failure, and that
        // value would be appended as it is.
        return ContentUris.withAppendedId(uri, database.insert("audio", null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Returns the number of rows SQLite removed.
        return database.delete("audio", selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
