/*
 * One public cache entry given by file path, with a description and a safe-deletion flag.
 */
package com.lorvono.master.entity

data class PublicFile(
    val file_description: String,
    val file_path: String,
    val safe_deleted: Boolean,
)
