/*
 * Logs the video lifecycle events of a native express ad under the "AdLoader" tag.
 * NativeAdListener attaches it only to views with pattern type 2. The init, pause, complete and
 * start events also log the player's state, duration and position through AdLoader's
 * describeVideoPlayer; the other events log only their name.
 */
package com.demo.kuky.thirdadpart

import android.util.Log
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.ads.nativ.NativeExpressMediaListener
import com.qq.e.comm.pi.AdData
import com.qq.e.comm.util.AdError

internal class NativeVideoListener(private val adLoader: AdLoader) : NativeExpressMediaListener {
    override fun onVideoLoading(view: NativeExpressADView?) {
        Log.i("AdLoader", "onVideoLoading")
    }

    /**
     * Only the event name is logged; the error's message and code are not.
     */
    override fun onVideoError(view: NativeExpressADView?, error: AdError?) {
        Log.i("AdLoader", "onVideoError")

    }

    override fun onVideoPageOpen(view: NativeExpressADView?) {
        Log.i("AdLoader", "onVideoPageOpen")
    }

    /**
     * The videoDuration argument is not part of the log line.
     */
    override fun onVideoReady(view: NativeExpressADView?, videoDuration: Long) {
        Log.i("AdLoader", "onVideoReady")
    }

    override fun onVideoInit(view: NativeExpressADView) {
        // describeVideoPlayer gives null when the ad has no video player, and the template then
        // logs "null".
        Log.i("AdLoader", "onVideoInit: ${adLoader.describeVideoPlayer(
            view.boundData.getProperty(AdData.VideoPlayer::class.java)
        )}")
    }

    /**
     * These callbacks take a non-null view, so boundData is read without a null check.
     */
    override fun onVideoPause(view: NativeExpressADView) {
        Log.i("AdLoader", "onVideoPause: ${adLoader.describeVideoPlayer(
            view.boundData.getProperty(AdData.VideoPlayer::class.java)
        )}")
    }

    override fun onVideoPageClose(view: NativeExpressADView?) {
        Log.i("AdLoader", "onVideoPageClose")
    }

    override fun onVideoCached(view: NativeExpressADView?) {
        Log.i("AdLoader", "onVideoCached")
    }

    override fun onVideoComplete(view: NativeExpressADView) {
        Log.i("AdLoader", "onVideoComplete: ${adLoader.describeVideoPlayer(
            view.boundData.getProperty(AdData.VideoPlayer::class.java)
        )}")
    }

    override fun onVideoStart(view: NativeExpressADView) {
        Log.i("AdLoader", "onVideoStart: ${adLoader.describeVideoPlayer(
            view.boundData.getProperty(AdData.VideoPlayer::class.java)
        )}")
    }

}
