/*
 * One private cache entry: a short path, its description and a flag for safe deletion.
 */
package com.lorvono.master.entity

data class PrivateFile(
    val file_description: String,
    val file_short_path: String,
    val safe_deleted: Boolean,
)
