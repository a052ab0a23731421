/*
 * Loads text assets such as ad_config.json for the ad module; use closes the asset stream even
 * when reading fails.
 */
package com.demo.kuky.thirdadpart

import android.content.Context

object AssetReader {

    /**
     * Reads a whole asset as UTF-8 text. Any failure, including a missing file, returns an empty
     * string.
     */
    @JvmStatic
    fun readAsset(context: Context, fileName: String): String = try {
        context.assets.open(fileName).bufferedReader().use { it.readText() }
    } catch (e: Exception) {
        ""
    }
}
