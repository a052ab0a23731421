/*
 * Cache path record with a numeric id, type and pkgId; info and path default to empty when
 * omitted.
 */
package com.lorvono.master.entity

data class ValidateDatabaseCachePath(
    val id: Int,
    val type: Int,
    val info: String = "",
    val pkgId: Int,
    val path: String = "",
)
