/*
 * Handles the native express SDK callbacks for one load into a container. When views arrive it
 * shows the container, swaps in the first view, renders it and reports it as shown. Exposure
 * counts a show under the show-times key, and close destroys the view and hides the container.
 * No-ad and render failures both map to onNoAd.
 */
package com.demo.kuky.thirdadpart

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.demo.kuky.thirdadpart.entities.AdUnit
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.comm.util.AdError

internal class NativeAdListener(
    private val group: ViewGroup,
    private val adLoader: AdLoader,
    private val listener: AdListener,
    private val unit: AdUnit,
    private val context: Context,
    private val positionTag: String
) : NativeExpressAD.NativeExpressADListener {

    override fun onNoAD(error: AdError?) = listener.onNoAd()

    override fun onRenderSuccess(view: NativeExpressADView?) {

    }

    override fun onADExposure(view: NativeExpressADView?) {
        // The show is counted at exposure, not at load.
        AdInitializer.increaseShowTimes(context, positionTag)
    }

    override fun onADClicked(view: NativeExpressADView?) = listener.onClicked()

    /**
     * The container is hidden only when it still holds views.
     */
    override fun onADClosed(view: NativeExpressADView?) {
        listener.onClosed()
        view?.destroy()
        if (group.childCount > 0) {
            group.removeAllViews()
            group.visibility = View.GONE
        }
    }

    override fun onADLeftApplication(view: NativeExpressADView?) {

    }

    override fun onRenderFail(view: NativeExpressADView?) = listener.onNoAd()

    override fun onADOpenOverlay(view: NativeExpressADView?) {

    }

    override fun onADCloseOverlay(view: NativeExpressADView?) {

    }

    override fun onADLoaded(views: MutableList<NativeExpressADView>?) {
        // An empty or null result returns without calling any listener method.
        if (views.isNullOrEmpty()) return

        if (group.visibility != View.VISIBLE)
            group.visibility = View.VISIBLE

        if (group.childCount > 0)
            // Removing old views keeps a single ad in the container.
            group.removeAllViews()

        val view = views[0]
        Log.i("AdLoader", "onADLoaded, video info: ${adLoader.buildViewInfo(view)}")
        // Pattern type 2 is the video case handled by buildViewInfo, so only those views get a
        // media listener.
        if (view.boundData.adPatternType == 2)
            view.setMediaListener(NativeVideoListener(adLoader))
        group.addView(view)
        view.render()
        // onShown fires right after render() is called, without waiting for onRenderSuccess.
        listener.onShown()
        if (unit.need_to_confirm != 0) {
            // The first element is the same view that was just added.
            views.firstOrNull()?.setDownloadConfirmListener(adLoader.downloadConfirmListener)
        }
    }
}
