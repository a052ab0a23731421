package com.demo.kuky.thirdadpart

import android.util.Log
import com.demo.kuky.thirdadpart.entities.AdUnit
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.comm.util.AdError
import kotlin.jvm.internal.Ref

/**
 * Maps interstitial SDK callbacks onto AdListener. received and failed are the flags that
 * AdLoader's loading thread polls.
 */
internal class InterstitialAdListener(
    private val listener: AdListener,
    private val received: Ref.BooleanRef,
    private val failed: Ref.BooleanRef,
    private val unit: AdUnit,
    private val adLoader: AdLoader
) : UnifiedInterstitialADListener {

    override fun onADReceive() {
        // Setting this ends the polling loop in AdLoader, which then shows the ad.
        received.element = true
        // A nonzero need_to_confirm routes downloads through DownloadConfirmDialog.
        if (unit.need_to_confirm != 0) {
            adLoader.interstitialAd?.setDownloadConfirmListener(adLoader.downloadConfirmListener)
        }
    }

    override fun onVideoCached() {
        Log.i("AdLoader", "onVideoCached")
    }

    override fun onNoAD(error: AdError?) {
        // Setting this ends the polling loop in AdLoader, which then shows nothing.
        failed.element = true
        listener.onNoAd()
    }

    override fun onADClosed() = listener.onClosed()

    override fun onADLeftApplication() {}

    override fun onADOpened() = listener.onShown()

    override fun onADClicked() = listener.onClicked()

    override fun onADExposure() {}

    override fun onRenderSuccess() {}

    override fun onRenderFail() {}

}
