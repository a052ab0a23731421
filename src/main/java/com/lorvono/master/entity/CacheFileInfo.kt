/*
 * Pairs a found cache file with its description; safeDeleted is true unless given.
 */
package com.lorvono.master.entity

import java.io.File

data class CacheFileInfo(
    val cacheFile: File,
    val fileDescription: String,
    val safeDeleted: Boolean = true,
)
