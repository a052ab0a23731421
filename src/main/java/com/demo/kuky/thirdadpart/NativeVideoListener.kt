package com.demo.kuky.thirdadpart

import android.util.Log
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.ads.nativ.NativeExpressMediaListener
import com.qq.e.comm.pi.AdData
import com.qq.e.comm.util.AdError

/**
 * Logs video events for a native express ad. Only callbacks with a non-null view include the
 * player state.
 */
internal class NativeVideoListener(private val adLoader: AdLoader) : NativeExpressMediaListener {
    override fun onVideoLoading(p0: NativeExpressADView?) {
        Log.i("AdLoader", "onVideoLoading")
    }

    override fun onVideoError(p0: NativeExpressADView?, p1: AdError?) {
        Log.i("AdLoader", "onVideoError")

    }

    override fun onVideoPageOpen(p0: NativeExpressADView?) {
        Log.i("AdLoader", "onVideoPageOpen")
    }

    override fun onVideoReady(p0: NativeExpressADView?, p1: Long) {
        Log.i("AdLoader", "onVideoReady")
    }

    override fun onVideoInit(p0: NativeExpressADView) {
        // getVideoInfo gives null when the ad has no video player, and the template then logs
        // "null".
        Log.i("AdLoader", "onVideoInit: ${AdLoader.getVideoInfo(
            adLoader,
            p0.boundData.getProperty(AdData.VideoPlayer::class.java)
        )}")
    }

    override fun onVideoPause(p0: NativeExpressADView) {
        Log.i("AdLoader", "onVideoPause: ${AdLoader.getVideoInfo(
            adLoader,
            p0.boundData.getProperty(AdData.VideoPlayer::class.java)
        )}")
    }

    override fun onVideoPageClose(p0: NativeExpressADView?) {
        Log.i("AdLoader", "onVideoPageClose")
    }

    override fun onVideoCached(p0: NativeExpressADView?) {
        Log.i("AdLoader", "onVideoCached")
    }

    override fun onVideoComplete(p0: NativeExpressADView) {
        Log.i("AdLoader", "onVideoComplete: ${AdLoader.getVideoInfo(
            adLoader,
            p0.boundData.getProperty(AdData.VideoPlayer::class.java)
        )}")
    }

    override fun onVideoStart(p0: NativeExpressADView) {
        Log.i("AdLoader", "onVideoStart: ${AdLoader.getVideoInfo(
            adLoader,
            p0.boundData.getProperty(AdData.VideoPlayer::class.java)
        )}")
    }

}
