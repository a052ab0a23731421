/*
 * Static helpers for size text and directory walks. scanFiles and scanFilesToDepth recurse
 * depth-first over File.listFiles and call their listener synchronously on the calling thread;
 * scanFiles decodes Base64-looking names before taking the extension and reports FileBean objects,
 * while scanFilesToDepth bounds the depth and reports File objects.
 */
package com.lorvono.master.util;

import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Base64;

import com.lorvono.base.log.Logger;
import com.lorvono.master.AppConfig;
import com.lorvono.master.BaseApplication;
import com.lorvono.master.bean.FileBean;
import com.lorvono.master.task.BaseScanTask;

import dalvik.system.DexFile;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Pattern;

public class FileUtils {

    public static String formatSize(long size) {
        // Up to two decimals, trailing zeros dropped.
        final DecimalFormat df = new DecimalFormat("###.##");
        String fileSize;
        if (size < 0) {
            size = 0;
        }
        // Each branch divides by 1024 once more: 1536 gives kbValue 1 and "1.5K", 1048576 gives
        // "1M", and 1024 G or more gives an empty string.
        Long value = size;
        Long kbValue = value / 1024;
        if (value < 1024) {
            fileSize = value + "B";
        } else if (kbValue < 1024) {
            fileSize = df.format((double) size / 1024) + "K";
        } else if (kbValue / 1024 < 1024) {
            fileSize = df.format((double) size / (1024 * 1024)) + "M";
        } else if ((kbValue / 1024) / 1024 < 1024) {
            fileSize = df.format((double) size / (1024 * 1024 * 1024)) + "G";
        } else {
            fileSize = "";
        }
        return fileSize;
    }

    public static List<String> listApkEntries(String appName) {
        List<String> entries = new ArrayList<>();
        try {
            // Looks up the package's installed code path; an unknown package or an unreadable file
            // is printed and the list returns as collected so far.
            String sourcePath = BaseApplication.getAppContext().getPackageManager().getApplicationInfo(appName, 0).sourceDir;
            DexFile df = new DexFile(sourcePath);
            for (Enumeration<String> iter = df.entries(); iter.hasMoreElements(); ) {
                entries.add(iter.nextElement());
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return entries;
    }

    public static boolean isBase64(String str) {
        // Whole-string match of four-character groups, the last optionally padded with "=" or
        // "=="; "abcd" and "ab==" match, "abc" and "" do not.
        String base64Pattern = "^([A-Za-z0-9+/]{4})*([A-Za-z0-9+/]{4}|[A-Za-z0-9+/]{3}=|[A-Za-z0-9+/]{2}==)$";
        return Pattern.matches(base64Pattern, str);
    }

    /**
     * @param filePath 需要查找目录
     * @param listener 回调方法
     * @param topics   查找的主题 通过此类型查找文件
     */
    public static void scanFiles(File filePath, BaseScanTask.FileScanListener listener, String... topics) {

        // Null when filePath is not a listable directory, which ends that branch.
        File[] files = filePath.listFiles();
        if (files == null) {
            return;
        }

        for (File f : files) {
            if (f.isDirectory()) {
                scanFiles(f, listener, topics);
            } else {
                if (listener != null) {
                    // Reported for every regular file, before any name handling.
                    listener.onFileFound(f);
                }
                String fileName = f.getName();
                // A name fitting the pattern, even a plain one such as "test", is replaced by its
                // decoded text; if decoding throws, the original name is kept.
                if (isBase64(fileName)) {
                    Logger.debug("--->base64:" + fileName);
                    try {
                        fileName = new String(Base64.decode(fileName.getBytes(), Base64.DEFAULT));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // A trailing dot leaves an empty extension.
                if (TextUtils.isEmpty(fileName) || fileName.lastIndexOf(".") == -1) {
                    continue;
                }
                String titleFileType = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
                // Exact, case-sensitive comparison; a repeated topic reports the file twice, and
                // no topics means no matches.
                for (String topic : topics) {
                    if (TextUtils.equals(topic, titleFileType)) {
                        if (listener != null) {
                            FileBean fileBean = new FileBean();
                            fileBean.setName(f.getName());
                            fileBean.setOriginName(fileName);
                            fileBean.setFilePath(f.getAbsolutePath());
                            fileBean.setFileSize(f.length());
                            // lastModified is 0 when the time is unknown, so the current time
                            // stands in.
                            fileBean.setUpdateDate(f.lastModified() > 0 ? f.lastModified() : System.currentTimeMillis());
                            fileBean.setSuffix(titleFileType);
                            listener.onFileMatched(fileBean, topic);
                        }
                    }
                }

            }
        }
    }

    /**
     * @param filePath     需要查找目录
     * @param deep         查找的深度
     * @param fileListener 回调方法
     * @param suffix       查找的后缀匹配 通过此类型查找文件
     */
    public static void scanFilesToDepth(File filePath, Integer deep, FileScanListener fileListener, String... suffix) {
        if (deep == null) {
            return;
        }
        // Depth counts levels including filePath: with 2, its files are reported and each
        // subdirectory is scanned with 1, whose own subdirectories are skipped.
        deep = deep - 1;
        File[] files = filePath.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                // While debugEnabled is set, the first entry of either kind ends the call, so
                // nothing is reported.
                if (AppConfig.debugEnabled) {
                    return;
                }
                if (deep == null) {
                    //无深度限制
                    scanFilesToDepth(f, null, fileListener, suffix);
                } else if (deep > 0) {
                    //未达到深度限制，继续递归
                    scanFilesToDepth(f, deep, fileListener, suffix);
                }
            } else {
                if (AppConfig.debugEnabled) {
                    return;
                }
                if (fileListener != null) {
                    fileListener.onFile(f);
                }
                // Names are not Base64-decoded here; files without a dot get onFile only.
                if (f.getName().contains(".")) {
                    String titleFileType = f.getName().substring(f.getName().lastIndexOf(".") + 1, f.getName().length());
                    // With no suffixes, each dotted file matches under its own extension.
                    if (suffix != null && suffix.length > 0) {
                        for (String topic : suffix) {
                            if (TextUtils.equals(topic, titleFileType)) {
                                if (fileListener != null) {
                                    fileListener.onMatch(f, topic);
                                }
                            }
                        }
                    } else {
                        if (fileListener != null) {
                            fileListener.onMatch(f, titleFileType);
                        }
                    }

                }
            }
        }
    }

    /**
     * onFile fires for each regular file reached, onMatch once per matching suffix.
     */
    public interface FileScanListener {

        void onComplete();

        void onFile(File file);

        void onMatch(File file, String suffix);
    }
}
