/*
 * Keeps the per-app cache rules together with a list of thumbnail path strings.
 */
package com.lorvono.master.entity

data class AssetsCachePath(
    val popup_app_cache: List<PopularAppCache>,
    val thumbnails: List<String>,
)
