/*
 * Picks a configured ad unit for a position tag and loads a splash, interstitial or native express
 * ad for it through the ad SDK, with the callbacks handled by the separate listener classes. Each
 * public show method first calls selectAdUnit, which checks the settings and show counts from
 * AdInitializer and reports any refusal to the caller's AdListener. Loaders receive the show-times
 * key rather than the raw tag, so the listeners can count shows under that key. The splashAd and
 * interstitialAd fields and downloadConfirmListener are shared with the listeners, which attach
 * the confirm listener only when the unit's need_to_confirm is non-zero.
 */
package com.demo.kuky.thirdadpart

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.view.ViewGroup
import com.demo.kuky.thirdadpart.entities.AdUnit
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.ads.splash.SplashAD
import com.qq.e.comm.compliance.DownloadConfirmCallBack
import com.qq.e.comm.compliance.DownloadConfirmListener
import com.qq.e.comm.pi.AdData
import java.util.Locale
import kotlin.concurrent.thread
import kotlin.jvm.internal.Ref
import kotlin.math.max

class AdLoader {

    companion object {

        @Volatile
        private var instance: AdLoader? = null

        /**
         * Double-checked locking: the volatile field is read once outside the lock and checked
         * again inside it, so concurrent first calls still create a single AdLoader.
         */
        fun getInstance(): AdLoader {
            val peek = instance
            return peek ?: synchronized(this) {
                instance ?: AdLoader().apply { instance = this }
            }
        }

        private val defaultListener = object : AdListener() {}

        /**
         * Shows a DownloadConfirmDialog with the SDK's message and hands it the callback, so the
         * dialog passes the user's choice back to the SDK.
         */
        private fun showDownloadConfirm(
            activity: Activity,
            type: Int,
            message: String,
            back: DownloadConfirmCallBack
        ) {
            DownloadConfirmDialog(activity, message, back).show()
        }
    }

    /**
     * One listener is shared by all three ad kinds; each ad listener attaches it only when the
     * unit has need_to_confirm set.
     */
    internal val downloadConfirmListener = DownloadConfirmListener { activity, type, message, back ->
        showDownloadConfirm(activity, type, message, back)
    }

    /**
     * Holds the most recent splash ad; each loadSplashAd call replaces it, and SplashAdListener
     * reads it back through the adLoader reference.
     */
    internal var splashAd: SplashAD? = null

    internal var interstitialAd: UnifiedInterstitialAD? = null

    /**
     * Runs the checks in order, and the first one that fails calls exactly one listener callback
     * (onDisabled or onNoAd) and returns null, so callers only act on a non-null unit.
     */
    private fun selectAdUnit(
        context: Context,
        positionTag: String,
        listener: AdListener,
        platform: String = "tencent"
    ): AdUnit? {

        if (AdInitializer.isAdDisabled(context)) {
            listener.onDisabled()
            return null
        }

        val adContainers = AdInitializer.getAdEntities(context)
        if (adContainers.isEmpty()) {
            listener.onNoAd()
            return null
        }

        // Only the stored position is lowercased, so positionTag must already be lowercase to
        // match.
        val adContainer = adContainers.firstOrNull {
            it.position.lowercase(Locale.getDefault()) == positionTag
        } ?: run {
            listener.onNoAd()
            return null
        }

        val adUnit = adContainer.units.firstOrNull { it.platform == platform }

        adUnit ?: run {
            listener.onNoAd()
            return null
        }

        // takeIf yields the Boolean when the id is blank or quantity is at most zero, and run then
        // rejects the unit; otherwise it yields null and run is skipped.
        adUnit.ad_unit_id.isBlank().takeIf { it || adUnit.quantity <= 0 }?.run {
            listener.onNoAd()
            return null
        }

        // The count uses the same getShowTimesKey value that the listeners pass to
        // increaseShowTimes; a container max of zero or less turns the position off.
        val currentShowTimes = AdInitializer.getShowTimes(context, AdInitializer.getShowTimesKey(positionTag))
        if (currentShowTimes > adContainer.max || adContainer.max <= 0) {
            listener.onNoAd()
            return null
        }

        adUnit.takeIf { it.quantity == 0 }?.run {
            listener.onNoAd()
            return null
        }

        return adUnit
    }

    /**
     * Adds 0.5 so the later toInt() rounds rather than truncates: at density 3, 1080 px gives
     * 360.5, which becomes 360 dp.
     */
    private fun pxToDp(px: Float): Float {
        val density = Resources.getSystem().displayMetrics.density
        return px / density + 0.5f
    }

    /**
     * Adds 0.5 for rounding on toInt(): 400 dp at density 2.75 gives 1100.5, which becomes 1100
     * px.
     */
    private fun dpToPx(dp: Float): Float {
        val density = Resources.getSystem().displayMetrics.density
        return dp * density + 0.5f
    }

    /**
     * Returns null when the view or its bound data is missing; for pattern type 2 it appends the
     * video player description, e.g. "title:T,desc:D,patternType:2, video info: {state:...}".
     */
    internal fun buildViewInfo(view: NativeExpressADView?): String? = view?.run {
        val ad = boundData ?: return null
        val builder = StringBuilder().apply {
            append("title:").append(ad.title).append(",")
            append("desc:").append(ad.desc).append(",")
            append("patternType:").append(ad.adPatternType)
            if (ad.adPatternType == 2) {
                append(", video info: ")
                append(describeVideoPlayer(ad.getProperty(AdData.VideoPlayer::class.java)))
            }
        }
        builder.toString()
    }

    /**
     * Returns [width, height] of the window's visible display frame; showSplash uses only the
     * height.
     */
    private fun getVisibleFrameSize(activity: Activity): IntArray {
        val frame = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(frame)
        return intArrayOf(frame.width(), frame.height())
    }

    internal fun describeVideoPlayer(player: AdData.VideoPlayer?): String? {
        player ?: return null
        return "{state:${player.videoState},duration:${player.duration},position:${player.currentPosition}}"
    }

    /**
     * The listener sets received in onADReceive, or failed when no ad comes. A background thread
     * checks the flags every 200 ms, then shows the ad and counts it on the UI thread.
     */
    private fun loadInterstitialAd(
        activity: Activity,
        unit: AdUnit,
        positionTag: String,
        listener: AdListener
    ) {
        // BooleanRef gives InterstitialAdListener and the polling thread shared, mutable flags.
        val received = Ref.BooleanRef()
        val failed = Ref.BooleanRef()
        interstitialAd = UnifiedInterstitialAD(
            activity,
            unit.ad_unit_id,
            InterstitialAdListener(listener, received, failed, unit, this)
        )
        interstitialAd?.loadAD()

        // Poll in the background until the ad is received or fails, then show it on the UI thread
        thread {
            do {
                Thread.sleep(200L)
            } while (!received.element && !failed.element)
            // On failure the thread exits without showing anything, because InterstitialAdListener
            // has already called onNoAd.
            if (!received.element) return@thread
            activity.runOnUiThread {
                interstitialAd?.show()
                AdInitializer.increaseShowTimes(activity, positionTag)
            }
        }
    }

    /**
     * fetchAndShowIn both loads the ad and shows it in group. The return value is the configured
     * bottom space (or 0), known at once, before any ad arrives.
     */
    private fun loadSplashAd(
        activity: Activity,
        unit: AdUnit,
        group: ViewGroup,
        positionTag: String,
        listener: AdListener
    ): Int {
        splashAd = SplashAD(
            activity,
            unit.ad_unit_id,
            SplashAdListener(group, activity, positionTag, listener, unit, this),
            0
        )
        splashAd?.fetchAndShowIn(group)

        return unit.splash_bottom_space ?: 0
    }

    private fun loadNativeExpressAd(
        context: Context,
        unit: AdUnit,
        group: ViewGroup,
        positionTag: String,
        width: Int?,
        listener: AdListener
    ) {
        NativeExpressAD(
            context,
            width?.run {
                // The caller's width is in px and the SDK size is in dp, so it is converted; a
                // null width asks for full width. Height is always automatic.
                ADSize(pxToDp(width.toFloat()).toInt(), ADSize.AUTO_HEIGHT)
            } ?: ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT),
            unit.ad_unit_id,
            NativeAdListener(group, this, listener, unit, context, positionTag)
        ).apply {
            setVideoOption(
                VideoOption.Builder()
                    .setAutoPlayPolicy(0)
                    .setAutoPlayMuted(true).build()
            )
        }.loadAD(1)
    }

    /**
     * Returns 0 when no unit is chosen. Otherwise, with a visible height of 2000 px at density 3,
     * dpHeight is 1200: a bottom space of 500 is kept (1200 < 1500), 900 becomes 800, and at a
     * 1000 px height the result is clamped to 0.
     */
    fun showSplash(
        activity: Activity,
        adContainer: ViewGroup,
        positionTag: String,
        adListener: AdListener
    ): Int {
        val unit = selectAdUnit(activity, positionTag, adListener)
        unit ?: return 0

        val visibleFrameSize = getVisibleFrameSize(activity)
        val maxHeight = visibleFrameSize.last()
        val dpHeight = dpToPx(400f).toInt()
        val height = loadSplashAd(activity, unit, adContainer, AdInitializer.getShowTimesKey(positionTag), adListener)
        // Shrink the bottom space so the ad keeps at least 400dp of the visible height
        return if (dpHeight < maxHeight - height) {
            height
        } else {
            max(maxHeight - dpHeight, 0)
        }
    }

    /**
     * Returns nothing; every outcome reaches the caller only through adListener.
     */
    fun showInterstitial(activity: Activity, positionTag: String, adListener: AdListener) {
        selectAdUnit(activity, positionTag, adListener)?.run {
            loadInterstitialAd(activity, this, AdInitializer.getShowTimesKey(positionTag), adListener)
        }
    }

    fun showNativeExpress(
        activity: Context,
        adContainer: ViewGroup,
        positionTag: String,
        width: Int?,
        adListener: AdListener
    ) {
        selectAdUnit(activity, positionTag, adListener)?.run {
            loadNativeExpressAd(
                activity,
                this,
                adContainer,
                AdInitializer.getShowTimesKey(positionTag),
                width,
                adListener
            )
        }
    }
}
