// Stands in for the Tencent ad SDK's SplashAD. It never has an ad: fetching answers the listener
// with "no ad" on the main thread, as the SDK does, and shows nothing.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

public class SplashAD {

    private final SplashADListener listener;

    /**
     * posId and fetchDelay are ignored here, while the SDK fetches its ad with them.
     */
    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(new AdError(5004, "no ad")));
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
    }
}
