/*
 * Test fixture for audio scanning. run grants storage write access, registers AudioMediaProvider
 * under the media store's authority and creates the Music folder. It then calls add for each song,
 * which writes a zero-filled file of the given size and inserts its media store row through the
 * content resolver. The provider must be registered before the first add, since every insert goes
 * through it.
 */
package com.lorvono.master.setup;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Grants storage access and puts three songs in Music/, with their media store rows: two changed
 * on 2024-05-01, one on 2024-05-03 (noon UTC).
 */
public class AudioFilesSetup implements Runnable {
    /**
     * Measured in seconds, the unit the media store uses for DATE_MODIFIED.
     */
    public static final long DAY_ONE = 1714564800L;
    /**
     * Two days later: DAY_ONE + 172800 seconds.
     */
    public static final long DAY_THREE = DAY_ONE + 2 * 24 * 3600;

    @Override
    public void run() {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(AudioMediaProvider.class, MediaStore.AUTHORITY);
        File music = new File(Environment.getExternalStorageDirectory(), "Music");
        music.mkdirs();
        add(application, new File(music, "morning.mp3"), 1000, DAY_ONE);
        // Sizes are 1000, 2000 and 4000 bytes; evening.mp3 is one hour, 3600 seconds, after
        // morning.mp3.
        add(application, new File(music, "evening.mp3"), 2000, DAY_ONE + 3600);
        add(application, new File(music, "rain.wma"), 4000, DAY_THREE);
    }

    private static void add(Application application, File file, int size, long modified) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        String name = file.getName();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.DISPLAY_NAME, name);
        // The title is the name up to its first dot, so morning.mp3 gives morning. A name with no
        // dot makes indexOf return -1, and substring then throws.
        values.put(MediaStore.Audio.Media.TITLE, name.substring(0, name.indexOf('.')));
        values.put(MediaStore.Audio.Media.ALBUM, "专辑");
        // Any name not ending in .mp3 gets the WMA MIME type.
        values.put(MediaStore.Audio.Media.MIME_TYPE, name.endsWith(".mp3") ? "audio/mpeg" : "audio/x-ms-wma");
        values.put(MediaStore.Audio.Media.SIZE, size);
        values.put(MediaStore.Audio.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Audio.Media.DATE_MODIFIED, modified);
        application.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
    }
}
