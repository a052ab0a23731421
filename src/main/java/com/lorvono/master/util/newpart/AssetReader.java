/*
 * Reads a whole asset file as UTF-8 text, returning an empty string when opening or reading throws
 * an Exception.
 */
package com.lorvono.master.util.newpart;

import android.content.Context;

import kotlin.io.TextStreamsKt;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

public final class AssetReader {

    public static final AssetReader INSTANCE = new AssetReader();

    private AssetReader() {
    }

    public final String readAsset(Context context, String file) {
        try {
            InputStream inputStream = context.getResources().getAssets().open(file);
            Charset charset = kotlin.text.Charsets.UTF_8;
            Reader streamReader = new InputStreamReader(inputStream, charset);
            // An InputStreamReader is never a BufferedReader, so this always wraps it with an
            // 8192-character buffer.
            BufferedReader reader = streamReader instanceof BufferedReader
                    ? (BufferedReader) streamReader : new BufferedReader(streamReader, 8192);
            String text;
            try {
                text = TextStreamsKt.readText(reader);
            } catch (Throwable throwable) {
                // close the reader, then rethrow the original failure
                kotlin.io.CloseableKt.closeFinally(reader, throwable);
                throw throwable;
            }
            kotlin.io.CloseableKt.closeFinally(reader, null);
            return text;
        } catch (Exception exception) {
            return "";
        }
    }
}
