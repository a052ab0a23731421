/*
 * Reads package metadata and the launcher icon straight from an APK file that need not be
 * installed. It can also render any Drawable to a PNG in the app's cache directory, so getApkIcon
 * followed by saveIconToFile caches an archive's icon under a chosen file name.
 */
package com.lorvono.master.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ApkUtil {
    public static PackageInfo getApkPackageInfo(Context context, String apkPath) {
        PackageManager pm = context.getPackageManager();

        // Flags of 0 request no extra sections such as activities. The result is null when the
        // archive cannot be parsed.
        return pm.getPackageArchiveInfo(apkPath, 0);
    }
    public static Drawable getApkIcon(Context context, String apkPath) {
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(apkPath,0);
        if (info == null) {
            return null;
        }
        // Both source paths are pointed at the archive so that loadIcon reads the icon resources
        // from the APK file itself.
        ApplicationInfo appInfo = info.applicationInfo;
        appInfo.sourceDir = apkPath;
        appInfo.publicSourceDir = apkPath;
        return appInfo.loadIcon(pm);
    }

    //保存图标
    public static void saveIconToFile(Context context, Drawable icon,String fileName) {

        FileOutputStream out = null;
        if (icon != null){
            // The bitmap takes the drawable's intrinsic size. For example, a 96x96 icon gives a
            // 96x96 ARGB_8888 bitmap of 96*96*4 = 36,864 bytes.
            Bitmap bitmap = Bitmap.createBitmap(icon.getIntrinsicWidth(),icon.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            icon.setBounds(0,0,icon.getIntrinsicWidth(),icon.getIntrinsicHeight());
            icon.draw(canvas);
            try {
                File cacheDir = context.getCacheDir();
                // A file with the same name is overwritten. The quality value 100 has no effect
                // for PNG, which is lossless.
                File iconFile = new File(cacheDir.getPath(),fileName);
                out = new FileOutputStream(iconFile);
                bitmap.compress(Bitmap.CompressFormat.PNG,100,out);

            } catch (Exception e) {
                e.printStackTrace();
            }finally {
                if (out != null) {
                    try {
                        out.flush();
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Only the temporary bitmap is recycled. The caller's Drawable stays usable.
            if (bitmap != null) {
                bitmap.recycle();
                System.gc();
            }
        }
    }
}
