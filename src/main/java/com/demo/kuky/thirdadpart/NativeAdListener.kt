package com.demo.kuky.thirdadpart

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.demo.kuky.thirdadpart.entities.AdUnit
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.comm.util.AdError

/**
 * Puts a loaded native express ad into group. Exposures are counted under positionTag, which holds
 * the show-times key.
 */
internal class NativeAdListener(
    private val group: ViewGroup,
    private val adLoader: AdLoader,
    private val listener: AdListener,
    private val unit: AdUnit,
    private val context: Context,
    private val positionTag: String
) : NativeExpressAD.NativeExpressADListener {

    override fun onNoAD(p0: AdError?) = listener.onNoAd()

    override fun onRenderSuccess(p0: NativeExpressADView?) {

    }

    override fun onADExposure(p0: NativeExpressADView?) {
        // Counted on exposure rather than on load, so a loaded ad that is never seen is not
        // counted.
        AdInitializer.increaseShowTimes(context, positionTag)
    }

    override fun onADClicked(p0: NativeExpressADView?) = listener.onClicked()

    /**
     * The closed view is destroyed and the container cleared. Group is hidden only if it still
     * held views.
     */
    override fun onADClosed(p0: NativeExpressADView?) {
        listener.onClosed()
        p0?.destroy()
        if (group.childCount > 0) {
            group.removeAllViews()
            group.visibility = View.GONE
        }
    }

    override fun onADLeftApplication(p0: NativeExpressADView?) {

    }

    override fun onRenderFail(p0: NativeExpressADView?) = listener.onNoAd()

    override fun onADOpenOverlay(p0: NativeExpressADView?) {

    }

    override fun onADCloseOverlay(p0: NativeExpressADView?) {

    }

    override fun onADLoaded(p0: MutableList<NativeExpressADView>?) {
        // A null or empty list returns without calling the listener.
        if (p0.isNullOrEmpty()) return

        if (group.visibility != View.VISIBLE)
            group.visibility = View.VISIBLE

        // Clears any earlier ad so the group holds a single ad view.
        if (group.childCount > 0)
            group.removeAllViews()

        val view = p0[0]
        Log.i("AdLoader", "onADLoaded, video info: ${AdLoader.describeView(adLoader, view)}")
        // Pattern type 2 is the video case handled by describeView, so only those views get a
        // media listener.
        if (view.boundData.adPatternType == 2)
            view.setMediaListener(NativeVideoListener(adLoader))
        group.addView(view)
        view.render()
        listener.onShown()
        if (unit.need_to_confirm != 0) {
            p0.firstOrNull()?.setDownloadConfirmListener(adLoader.downloadConfirmListener)
        }
    }
}
