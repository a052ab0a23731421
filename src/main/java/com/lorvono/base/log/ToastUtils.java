/*
 * Shows short or long toasts with a single call; showToast uses the short duration.
 */
package com.lorvono.base.log;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void showToast(Context context, String message) {
        showToastForDuration(context, message, Toast.LENGTH_SHORT);
    }

    /**
     * duration is Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    public static void showToastForDuration(Context context, String message, int duration) {
        // makeText needs a thread with a Looper, normally the main thread.
        Toast.makeText(context, message, duration).show();
    }
}
