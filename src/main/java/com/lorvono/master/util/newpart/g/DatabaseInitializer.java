/*
 * Initializer for CacheDatabase's lazy database handle. When invoked, it opens
 * "app_cache_info_encrypted.db" through openDatabase using the application context.
 */
package com.lorvono.master.util.newpart.g;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lorvono.master.BaseApplication;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DatabaseInitializer extends Lambda<SQLiteDatabase> implements Function0<SQLiteDatabase> {

    public static final DatabaseInitializer instance = new DatabaseInitializer();

    @Override
    public final SQLiteDatabase invoke() {
        Context context = BaseApplication.getAppContext();
        return CacheDatabase.instance.openDatabase(context, "app_cache_info_encrypted.db");
    }

    DatabaseInitializer() {
        // Arity 0 matches Function0.
        super(0);
    }
}
