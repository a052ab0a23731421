// Stands in for the Umeng analytics SDK's MobclickAgent: page and error reports. The stand-in
// reports nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void reportError(Context context, Throwable error) {
    }
}
