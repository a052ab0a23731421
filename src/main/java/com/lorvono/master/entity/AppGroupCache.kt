/*
 * Groups AppFileCache rows as a level-1 expandable item; its sizes and state are computed from
 * subItems on every call, with nothing cached.
 */
package com.lorvono.master.entity

import android.graphics.drawable.Drawable
import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.lorvono.master.util.newpart.directorySize
import com.lorvono.master.util.newpart.mapToSet

/**
 * A group of cache files under an AppHeaderGroup, e.g. one app or one kind of file.
 */
class AppGroupCache(val groupDescription: String, val icon: Drawable?) :
    AbstractExpandableItem<AppFileCache>(), MultiItemEntity {

    var selectState = 0
    override fun getItemType(): Int = 0xFF02
    override fun getLevel(): Int = 1

    fun totalGroupSize(): Long = subItems.sumOf { it.cacheFile.directorySize() }

    /**
     * Counts only files marked safeDelete, e.g. marked files of 2 and 3 bytes beside an unmarked
     * one give 5.
     */
    fun selectedGroupSize(): Long = subItems.filter { it.safeDelete }.sumOf { it.cacheFile.directorySize() }

    // 0 when every file is marked, 2 when none is (or there are none), 1 when mixed.
    fun groupState() = if (subItems.isEmpty()) {
        2
    } else {
        // A mix of marks gives the set {true, false}, which falls through to 1.
        val set = subItems.mapToSet { it.safeDelete }
        if (set.size == 1 && set.contains(false)) {
            2
        } else if (set.size == 1 && set.contains(true)) {
            0
        } else {
            1
        }
    }
}
