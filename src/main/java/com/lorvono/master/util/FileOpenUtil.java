/*
 * Opens a local file in another app with an ACTION_VIEW intent. The MIME type comes from the
 * file's extension, falling back to a type supplied by the caller. On API level N and later the
 * file is shared through a FileProvider URI with read permission granted; earlier levels use a
 * plain file URI. Null, empty or directory files, and any failure to launch, show a toast instead
 * of throwing.
 */
package com.lorvono.master.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.lorvono.base.log.ToastUtils;
import com.lorvono.master.AppConfig;

import java.io.File;

public class FileOpenUtil {

    public static void openFileAsVideo(Context context, File file) {
        openFileWithType(context, file, "mp4");
    }

    public static void openFileWithType(Context context, File file, String type) {
        // An empty or null type falls back to "mp4", so that call behaves like openFileAsVideo.
        if (TextUtils.isEmpty(type)) {
            type = "mp4";
        }
        // File.length() returns 0 for a file that does not exist, so this test also rejects
        // missing files.
        if (file == null || file.isDirectory() || file.length() <= 0) {
            ToastUtils.showToast(context, "无法打开此类型的文件");
            return;
        }
        try {
            String fileType = null;
            // The extension is the text after the last dot, so "clip.final.MP4" gives "MP4". A
            // name with no dot leaves fileType null, and the type fallback is then used if the
            // lookup comes back empty.
            if (file.getName().contains(".")) {
                String fileName = file.getName();
                String[] fileNames = fileName.split("\\.");
                fileType = fileNames[fileNames.length - 1];
            }
            Uri uri;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // getUriForFile throws IllegalArgumentException if the file is outside the paths
                // configured for this authority. The catch below turns that into the toast.
                uri = FileProvider.getUriForFile(context, AppConfig.fileProviderClassName, file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(file);
                // FLAG_ACTIVITY_NEW_TASK allows startActivity to be called from a context that is
                // not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            String mime = MimeTypeUtil.getMimeType(fileType);
            if (TextUtils.isEmpty(mime)) {
                mime = MimeTypeUtil.getMimeType(type);
            }
            intent.setDataAndType(uri, mime);
            // If no app can handle the URI and type, startActivity throws
            // ActivityNotFoundException, which the catch turns into the toast.
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showToast(context, "无法打开此类型的文件");
        }
    }
}
