/*
 * Checks which mime type FileOpenUtil puts on the view intent it starts. openedType calls
 * openFileWithType with the application and reads the type of the next started activity from
 * Robolectric's shadow. Each file is written under Robolectric's external storage folder as the
 * given number of zero bytes.
 */
package com.lorvono.master.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class FileOpenUtilTest {

    private static File file(String name, int size) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    private static String openedType(File file, String type) {
        Application application = RuntimeEnvironment.getApplication();
        FileOpenUtil.openFileWithType(application, file, type);
        return shadowOf(application).getNextStartedActivity().getType();
    }

    @Test
    public void typeComesFromExtensionThenFromTheGivenType() throws Exception {
        // The last extension decides the type, whatever its case, and wins over the given type:
        // "clip.final.MP4" opens as video/mp4 even though "jpeg" is passed.
        assertEquals("video/mp4", openedType(file("clip.final.MP4", 3), "jpeg"));
        assertEquals("audio/mpeg", openedType(file("song.mp3", 3), null));
        // An unknown extension falls back to the given type, so "jpeg" gives image/jpeg.
        assertEquals("image/jpeg", openedType(file("photo.qqq", 3), "jpeg"));
        // With no extension and no given type, the result is video/mp4.
        assertEquals("video/mp4", openedType(file("noextension", 3), null));

        // A zero-byte file starts no activity and shows the cannot-open toast instead.
        FileOpenUtil.openFileAsVideo(RuntimeEnvironment.getApplication(), file("empty.mp4", 0));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("无法打开此类型的文件", ShadowToast.getTextOfLatestToast());
    }
}
