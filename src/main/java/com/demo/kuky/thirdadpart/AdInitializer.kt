/*
 * Holds the ad module's shared state: registerPositions names the wanted positions, loadConfig
 * reads ad_config.json and keeps only those, and init starts the SDK unless ads are off. Positions
 * must be registered before the config loads, because getAdEntities loads it once on first use and
 * keeps the result. Daily show counts sit in the module's own preferences file, one key per
 * position and day.
 */
package com.demo.kuky.thirdadpart

import android.content.Context
import com.demo.kuky.thirdadpart.entities.AdEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.qq.e.comm.managers.GDTAdSdk
import com.qq.e.comm.managers.setting.GlobalSetting
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Starts the ad SDK and holds the ad configuration of the asset ad_config.json. Show counts are kept
 * in preferences, one per position and day.
 */
object AdInitializer {

    internal const val PREFERENCES_NAME = "third_ad_part"

    internal const val KEY_PERSONALIZED_AGREED = "personalized_ad_agreed"

    /**
     * Config entries are matched after lowercasing their position, while tags are stored as given,
     * e.g. a config position "Splash" is kept when "splash" is registered.
     */
    private val positions = mutableSetOf<String>()

    @Volatile
    private var adEntities: List<AdEntity>? = null

    @Volatile
    private var adDisabled = false

    private fun preferences(context: Context) =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * Names the positions the app requests. loadConfig keeps only these.
     */
    @JvmStatic
    fun registerPositions(context: Context, vararg positionTags: String) {
        positions.addAll(positionTags)
    }

    /**
     * A missing or malformed config leaves no positions, so every request ends in onNoAd.
     */
    @JvmStatic
    fun loadConfig(context: Context) {
        adEntities = try {
            Gson().fromJson<List<AdEntity>?>(
                AssetReader.readAsset(context, "ad_config.json"),
                object : TypeToken<List<AdEntity>>() {}.type
            )?.filter { it.position.lowercase(Locale.getDefault()) in positions }.orEmpty()
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * Unless adDisabled is set, starts the SDK with personalised ads as chosen in
     * AdAgreePrivacyStrategySettingsActivity (allowed until the user turns them off).
     */
    @JvmStatic
    fun init(context: Context, appId: String, adDisabled: Boolean) {
        // Stored before the early return, so isAdDisabled reports the flag even when the SDK is
        // never started; before init it reports false.
        this.adDisabled = adDisabled
        if (adDisabled) return
        val personalizedAgreed = preferences(context).getBoolean(KEY_PERSONALIZED_AGREED, true)
        // Agreement passes 0 to the SDK and refusal passes 1.
        GlobalSetting.setPersonalizedState(if (personalizedAgreed) 0 else 1)
        GDTAdSdk.init(context, appId)
    }

    fun isAdDisabled(context: Context): Boolean = adDisabled

    /**
     * Loads the config on first use when loadConfig has not run yet.
     */
    fun getAdEntities(context: Context): List<AdEntity> =
        adEntities ?: run {
            loadConfig(context)
            adEntities.orEmpty()
        }

    /**
     * The key holds the date, so each day counts from zero.
     */
    fun getShowTimesKey(positionTag: String): String =
        "show_times_${positionTag}_${SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())}"

    fun getShowTimes(context: Context, key: String): Int = preferences(context).getInt(key, 0)

    fun increaseShowTimes(context: Context, key: String) {
        val preferences = preferences(context)
        // A missing key counts as 0, so the first show of a day stores 1; apply writes to disk
        // later.
        preferences.edit().putInt(key, preferences.getInt(key, 0) + 1).apply()
    }
}
