package com.demo.kuky.thirdadpart.entities

/**
 * One ad position of ad_config.json. max limits the ads shown at the position each day.
 */
data class AdEntity(
    val position: String,
    val max: Int,
    val units: List<AdUnit>,
)
