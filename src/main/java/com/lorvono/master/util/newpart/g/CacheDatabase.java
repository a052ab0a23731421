/*
 * Copies a bundled SQLite database out of the app's assets on first use and reads every cache_path
 * row, joined with its pack_info row, into ValidateDatabaseJoinedInfo objects. The database handle
 * is opened lazily through DatabaseInitializer and then reused. queryJoinedInfo sets the static
 * decryptEnabled flag before reading, and decrypt checks it for each row's path. Checked
 * exceptions from copying or opening are rethrown unchecked through rethrow.
 */
package com.lorvono.master.util.newpart.g;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.audion.fo.FoHelper;
import com.lorvono.master.entity.ValidateDatabaseJoinedInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class CacheDatabase {

    /**
     * Single shared instance: DatabaseInitializer calls openDatabase on it, and queryJoinedInfo
     * sends each path through its decrypt.
     */
    public static final CacheDatabase instance = new CacheDatabase();

    private CacheDatabase() {
    }

    private static final Lazy helper = LazyKt.lazy(HelperInitializer.instance);

    /**
     * Opened on the first getValue through DatabaseInitializer. LazyKt.lazy synchronizes by
     * default, so the asset copy and the open run once and later calls get the same handle.
     */
    private static final Lazy database = LazyKt.lazy(DatabaseInitializer.instance);

    /**
     * Static, so one value is shared by all callers; each queryJoinedInfo call overwrites it
     * before any row is read.
     */
    private static boolean decryptEnabled;

    private String decrypt(String src) {
        return decryptEnabled ? FoHelper.fo(src) : src;
    }

    private SQLiteDatabase getDatabase() {
        return (SQLiteDatabase) database.getValue();
    }

    SQLiteDatabase openDatabase(Context context, String dbName) {
        try {
            // The app's own data directory, "/data/data/<package>/<dbName>" on a device.
            String outName = context.getApplicationInfo().dataDir + "/" + dbName;
            File file = new File(outName);

            // Copy the bundled database out of the assets on first use
            if (!file.exists()) {
                // An existing file is never overwritten, so a changed asset reaches the device
                // only after the old copy is deleted. The copy goes to a temporary file that takes
                // the database's name only once it is complete.
                File partial = new File(outName + ".tmp");
                try (InputStream is = context.getResources().getAssets().open(dbName);
                     FileOutputStream fos = new FileOutputStream(partial)) {
                    byte[] buffer = new byte[1024];
                    int count = 0;
                    // read returns the byte count, or -1 at the end, and only that many bytes are
                    // written, so a 2500-byte asset goes out as 1024, 1024 and 452.
                    while ((count = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, count);
                        fos.flush();
                    }
                }
                partial.renameTo(file);
            }
            return SQLiteDatabase.openOrCreateDatabase(outName, null);
        } catch (Throwable t) {
            // rethrow throws by itself, so this throw is never reached; it only lets the compiler
            // treat the catch block as leaving the method.
            throw rethrow(t);
        }
    }

    public final List<ValidateDatabaseJoinedInfo> queryJoinedInfo(boolean enableDecrypt) {
        decryptEnabled = enableDecrypt;
        List<ValidateDatabaseJoinedInfo> infos = new ArrayList<>();
        // The left join keeps cache_path rows that have no matching pack_info row; their
        // package_name and app_name come back null and are replaced by empty strings below.
        Cursor cursor = getDatabase().rawQuery("select * from cache_path left join pack_info on cache_path.pkg_id = pack_info.pack_id", null);

        while (cursor.moveToNext()) {
            int cacheId = cursor.getInt(cursor.getColumnIndex("cache_id"));
            int type = cursor.getInt(cursor.getColumnIndex("type"));
            String info = cursor.getString(cursor.getColumnIndex("info"));
            if (info == null) {
                info = "";
            }

            int pkgId = cursor.getInt(cursor.getColumnIndex("pkg_id"));
            String path = cursor.getString(cursor.getColumnIndex("path"));
            if (path == null) {
                path = "";
            }
            // Only path goes through decrypt; info, package name and app name are kept as stored.
            path = instance.decrypt(path);

            String packageName = cursor.getString(cursor.getColumnIndex("package_name"));
            if (packageName == null) {
                packageName = "";
            }

            String appName = cursor.getString(cursor.getColumnIndex("app_name"));
            if (appName == null) {
                appName = "";
            }
            infos.add(new ValidateDatabaseJoinedInfo(cacheId, type, info, pkgId, path, packageName, appName));
        }
        cursor.close();
        return infos;
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked after erasure, and T is inferred as RuntimeException at the call
        // site, so checked exceptions pass through without a throws clause.
        throw (T) thrown;
    }

}
