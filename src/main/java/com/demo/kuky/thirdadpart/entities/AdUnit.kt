package com.demo.kuky.thirdadpart.entities

/**
 * One ad unit of a position on one platform. splash_bottom_space is in px, and a nonzero
 * need_to_confirm asks the user before an ad starts a download.
 */
data class AdUnit(
    val platform: String,
    val ad_unit_id: String,
    val quantity: Int,
    val splash_bottom_space: Int?,
    val need_to_confirm: Int,
)
