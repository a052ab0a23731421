package com.lorvono.master.util.newpart;

import java.text.DecimalFormat;

/**
 * Formats file sizes with one decimal place (e.g. 1.3 MB).
 */
public final class DecimalSizeFormatter {

    public static final DecimalSizeFormatter INSTANCE = new DecimalSizeFormatter();

    private DecimalSizeFormatter() {
    }

    /**
     * Uses binary units, and the GB branch has no upper limit. The "0.#" pattern keeps at most one
     * decimal and drops a zero decimal, e.g. 1536 formats as "1.5" under " KB" and 1024 as "1"
     * under " KB".
     */
    public final String formatSize(long sizeInBytes) {
        DecimalFormat formatter = new DecimalFormat("0.#");
        String suffix;
        String value;
        if (sizeInBytes < 1024) {
            suffix = " B";
            value = formatter.format(sizeInBytes);
        } else if ((sizeInBytes / 1024) < 1024) {
            suffix = " KB";
            value = formatter.format(sizeInBytes / 1024f);
        } else if ((sizeInBytes / 1024f) / 1024 < 1024) {
            suffix = " MB";
            value = formatter.format(sizeInBytes / 1024f / 1024f);
        } else {
            suffix = " GB";
            value = formatter.format(sizeInBytes / 1024f / 1024f / 1024f);
        }
        return value + suffix;
    }
}
