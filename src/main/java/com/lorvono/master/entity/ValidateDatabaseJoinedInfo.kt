/*
 * Carries one joined row: an entry's type and info with package fields.
 */
package com.lorvono.master.entity

data class ValidateDatabaseJoinedInfo(
    val id: Int,
    val type: Int,
    val info: String = "",
    val pkgId: Int,
    val path: String = "",
    val packageName: String = "",
    val appName: String = ""
)
