/*
 * Test fixture that grants storage access and writes zero-filled files of set sizes under external
 * storage, each with a set modification time. write creates parent folders, sets the time and
 * returns the file. MAY and JUNE are computed once, when the class loads, in the default time
 * zone.
 */
package com.lorvono.master.setup;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

/**
 * Grants storage access and puts small files where assets/scan_config.json looks: WeChat cache of
 * two accounts, moments and log files and a QQ cache file; WeChat images of May and June, a video
 * and a voice message; three Douyin and two Kuaishou videos.
 */
public class ChatFilesSetup implements Runnable {
    public static final String WECHAT = "tencent/MicroMsg/";
    public static final String DOUYIN = "Android/data/com.ss.android.ugc.aweme/cache/video/";
    public static final String KUAISHOU = "Android/data/com.smile.gifmaker/cache/video/";
    public static final long MAY = date(Calendar.MAY);
    public static final long JUNE = date(Calendar.JUNE);

    @Override
    public void run() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Two account cache files of 1000 and 2000 bytes, 3000 bytes under sns, a 500-byte log and
        // a 4000-byte file in another app's cache, all dated JUNE.
        write(WECHAT + "account1/cache/a.tmp", 1000, JUNE);
        write(WECHAT + "account2/cache/b.tmp", 2000, JUNE);
        write(WECHAT + "account1/sns/c.jpg", 3000, JUNE);
        write(WECHAT + "xlog/d.xlog", 500, JUNE);
        write("tencent/MobileQQ/diskcache/e.tmp", 4000, JUNE);
        // The image folder holds one file per month: 600 bytes dated MAY and 700 bytes dated JUNE.
        write(WECHAT + "account1/image2/may.jpg", 600, MAY);
        write(WECHAT + "account1/image2/june.jpg", 700, JUNE);
        write(WECHAT + "account1/video/clip.mp4", 800, JUNE);
        write(WECHAT + "account1/voice2/msg.amr", 90, JUNE);
        // The two video folders hold three files of 600 bytes in all, then two files of 900 bytes
        // in all.
        write(DOUYIN + "v1.mp4", 100, JUNE);
        write(DOUYIN + "v2.mp4", 200, JUNE);
        write(DOUYIN + "v3.mp4", 300, JUNE);
        write(KUAISHOU + "k1.mp4", 400, JUNE);
        write(KUAISHOU + "k2.mp4", 500, JUNE);
    }

    /** The file at this path under external storage. */
    public static File file(String path) {
        return new File(Environment.getExternalStorageDirectory(), path);
    }

    public static File write(String path, int size, long modified) {
        File file = file(path);
        // Parent folders are made first; an existing file is overwritten with zeros of the new
        // size.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // The time is in milliseconds; the return value of setLastModified is not checked.
        file.setLastModified(modified);
        return file;
    }

    /** Noon of the 15th of the month in 2024. */
    private static long date(int month) {
        Calendar calendar = Calendar.getInstance();
        // clear zeroes every field, so seconds and milliseconds are 0 rather than taken from the
        // current time.
        calendar.clear();
        calendar.set(2024, month, 15, 12, 0);
        return calendar.getTimeInMillis();
    }
}
