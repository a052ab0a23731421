/*
 * Fixed, case-insensitive lookup from a bare file extension to a MIME type, covering common text,
 * image, audio, video, document, archive and APK files. The table is built once when the class
 * loads and is only read afterwards. Several extensions share one type, as jpg and jpeg do, so the
 * mapping works in one direction only.
 */
package com.lorvono.master.util;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Maps a file extension (without the dot) to its MIME type.
 */
public class MimeTypeUtil {

    /**
     * Keys are lowercase and carry no dot. getMimeType lowercases its argument to match them, but
     * an argument that keeps its dot, as in ".mp3", finds nothing.
     */
    private static final Map<String, String> mimeTypes = new HashMap<>();

    static {
        mimeTypes.put("txt", "text/plain");
        mimeTypes.put("log", "text/plain");
        mimeTypes.put("xml", "text/xml");
        mimeTypes.put("htm", "text/html");
        mimeTypes.put("html", "text/html");
        mimeTypes.put("jpg", "image/jpeg");
        mimeTypes.put("jpeg", "image/jpeg");
        mimeTypes.put("png", "image/png");
        mimeTypes.put("gif", "image/gif");
        mimeTypes.put("bmp", "image/bmp");
        mimeTypes.put("webp", "image/webp");
        mimeTypes.put("mp3", "audio/mpeg");
        mimeTypes.put("wma", "audio/x-ms-wma");
        mimeTypes.put("wav", "audio/x-wav");
        mimeTypes.put("amr", "audio/amr");
        mimeTypes.put("aac", "audio/aac");
        mimeTypes.put("m4a", "audio/mp4");
        mimeTypes.put("ogg", "audio/ogg");
        mimeTypes.put("mp4", "video/mp4");
        mimeTypes.put("3gp", "video/3gpp");
        mimeTypes.put("avi", "video/x-msvideo");
        mimeTypes.put("mkv", "video/x-matroska");
        mimeTypes.put("mov", "video/quicktime");
        mimeTypes.put("wmv", "video/x-ms-wmv");
        mimeTypes.put("flv", "video/x-flv");
        mimeTypes.put("pdf", "application/pdf");
        mimeTypes.put("doc", "application/msword");
        mimeTypes.put("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        mimeTypes.put("xls", "application/vnd.ms-excel");
        mimeTypes.put("xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        mimeTypes.put("ppt", "application/vnd.ms-powerpoint");
        mimeTypes.put("pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation");
        mimeTypes.put("zip", "application/zip");
        mimeTypes.put("rar", "application/x-rar-compressed");
        mimeTypes.put("apk", "application/vnd.android.package-archive");
    }

    /**
     * Returns null for a null extension or one with no mapping. Case is ignored, so "MP3" gives
     * "audio/mpeg".
     */
    public static String getMimeType(String extension) {
        if (extension == null) {
            return null;
        }
        // Locale.ROOT makes the lowering the same on every device. Under a Turkish default locale,
        // "AVI" would lowercase with a dotless i and miss the avi key.
        return mimeTypes.get(extension.toLowerCase(Locale.ROOT));
    }
}
