/*
 * Every instance reports item type 0xFF01 to the multi-type adapter, and only safeDelete can
 * change after construction.
 */
package com.lorvono.master.entity

import android.graphics.drawable.Drawable
import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.File

/**
 * One cache file or folder of the clean list; safeDelete marks it for deletion.
 */
class AppFileCache(val cacheFile: File, var safeDelete: Boolean, val icon: Drawable?) : MultiItemEntity {

    override fun getItemType(): Int = 0xFF01
}
