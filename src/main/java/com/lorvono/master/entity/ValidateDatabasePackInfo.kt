/*
 * Holds a package's id and names, which default to empty strings.
 */
package com.lorvono.master.entity

data class ValidateDatabasePackInfo(
    val id: Int,
    val packageName: String = "",
    val appName: String = ""
)
