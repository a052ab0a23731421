/*
 * debug goes to Log.d and error to Log.e, so filtering logcat by the Logger tag shows both.
 */
package com.lorvono.base.log;

import android.util.Log;

/**
 * Writes app messages to logcat under one tag.
 */
public class Logger {
    private static final String TAG = "Logger";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
