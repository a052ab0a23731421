/*
 * Reports one ad request's outcome to its caller; onDisabled and onNoAd mean no ad will appear,
 * while the remaining callbacks report on an ad that did.
 */
package com.demo.kuky.thirdadpart

/**
 * Outcome of one ad request from AdLoader. Every callback does nothing by default, so callers
 * override only the ones they need.
 */
abstract class AdListener {

    /** Ads are turned off, so nothing was requested. */
    open fun onDisabled() {}

    /** The position has no usable unit, or the SDK had no ad. */
    open fun onNoAd() {}

    /** The splash ad is on screen. bottomSpace is the configured space below it, in px. */
    open fun onPresent(bottomSpace: Int) {}

    open fun onShown() {}

    open fun onClicked() {}

    open fun onClosed() {}
}
