/*
 * Name, hint and path strings, all defaulting to empty so it can be built without arguments.
 */
package com.lorvono.master.entity

data class ValidateDatabaseDirName(
    val name: String = "",
    val hint: String = "",
    val path: String = "",
)
