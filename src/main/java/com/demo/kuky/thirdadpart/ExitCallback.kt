/*
 * Lets the app decide how to exit when an ad screen asks.
 */
package com.demo.kuky.thirdadpart

/**
 * Called when a screen of the ad module asks the app to exit.
 */
interface ExitCallback {
    fun onExit()
}
