// Stands in for the Tencent ad SDK's GDTAdSdk: starting the SDK with the app id. The stand-in
// has nothing to start.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {

    public static void init(Context context, String appId) {
    }
}
