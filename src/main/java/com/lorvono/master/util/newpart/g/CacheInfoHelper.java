/*
 * SQLiteOpenHelper for "app_cache_info.db" at schema version 1. On first creation it makes three
 * empty tables: cache_path and pack_info, which carry the columns CacheDatabase joins, and
 * dir_name. onUpgrade is empty, so raising the version changes no existing table.
 */
package com.lorvono.master.util.newpart.g;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class CacheInfoHelper extends SQLiteOpenHelper {

    /**
     * Field initializers run after super(...) returns, so the name and version are already set.
     * Constructing the helper therefore opens the file at once, and runs onCreate if the file is
     * new.
     */
    private final SQLiteDatabase writableDb = getWritableDatabase();

    public CacheInfoHelper(Context context) {
        super(context, "app_cache_info.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        if (db != null) {
            // No keys or constraints are declared, so duplicate ids are accepted.
            // cache_path.pkg_id is matched to pack_info.pack_id by CacheDatabase's join.
            db.execSQL("create table cache_path(\n" +
                    "    cache_id integer,\n" +
                    "    type integer,\n" +
                    "    info text,\n" +
                    "    pkg_id integer,\n" +
                    "    path text\n" +
                    ")");
        }
        if (db != null) {
            db.execSQL("create table pack_info(\n" +
                    "    pack_id integer,\n" +
                    "    package_name text,\n" +
                    "    app_name text\n" +
                    ")");
        }
        if (db != null) {
            db.execSQL("create table dir_name(\n" +
                    "    name text,\n" +
                    "    hint text,\n" +
                    "    path text\n" +
                    ")");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
