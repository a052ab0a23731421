/*
 * Drives the splash container's visibility from the SDK callbacks and forwards them to AdListener.
 * The container is shown on exposure and present and hidden on dismiss and no ad. Each exposure
 * adds one to the show count under the show-times key. When the ad loads, the download confirm
 * listener is attached to the SplashAD that AdLoader holds, if the unit requires confirmation.
 */
package com.demo.kuky.thirdadpart

import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.demo.kuky.thirdadpart.entities.AdUnit
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError

internal class SplashAdListener(
    private val group: ViewGroup,
    private val activity: Activity,
    private val positionTag: String,
    private val listener: AdListener,
    private val unit: AdUnit,
    private val adLoader: AdLoader
) : SplashADListener {

    override fun onADExposure() {
        group.visibility = View.VISIBLE
        // positionTag here is already the key from getShowTimesKey, which is the key selectAdUnit
        // reads.
        AdInitializer.increaseShowTimes(activity, positionTag)
        Log.i("AdLoader", "Tencent, onADExposure")
    }

    override fun onADTick(millisUntilFinished: Long) {
        Log.i("AdLoader", "Tencent, onADTick: $millisUntilFinished")
    }

    override fun onADClicked() {
        listener.onClicked()
        Log.i("AdLoader", "Tencent, onADClicked")
    }

    override fun onADDismissed() {
        group.visibility = View.GONE
        listener.onClosed()
        Log.i("AdLoader", "Tencent, onADDismissed")
    }

    override fun onADPresent() {
        group.visibility = View.VISIBLE
        // Passes the raw configured bottom space, not the value that showSplash may have reduced.
        listener.onPresent(unit.splash_bottom_space ?: 0)
        Log.i("AdLoader", "Tencent, onADPresent")
    }

    override fun onADLoaded(expireTimestamp: Long) {
        Log.i("AdLoader", "Tencent, onADLoaded: $expireTimestamp")
        if (unit.need_to_confirm != 0) {
            // adLoader.splashAd is assigned before fetchAndShowIn runs, so it refers to the ad
            // being loaded.
            adLoader.splashAd?.setDownloadConfirmListener(adLoader.downloadConfirmListener)
        }
    }

    override fun onNoAD(error: AdError?) {
        listener.onNoAd()
        group.visibility = View.GONE
        // The error may be null, and its fields are then logged as "null".
        Log.i("AdLoader", "Tencent, onNoAD: msg::${error?.errorMsg}, code::${error?.errorCode}")
    }

}
