/*
 * Top-level header row of an expandable list whose children are AppGroupCache items; it adds up
 * their sizes and folds their states into one. Item type 0xFF03 and level 0 tell the adapter to
 * show it as the outermost header.
 */
package com.lorvono.master.entity

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.lorvono.master.util.newpart.mapToSet

class AppHeaderGroup(val headerTitle: String, var loadingState: Boolean) :
    AbstractExpandableItem<AppGroupCache>(), MultiItemEntity {

    var selectState = 0
    override fun getItemType(): Int = 0xFF03
    override fun getLevel(): Int = 0

    /**
     * Adds each child's selected size by default, or each child's total size when total is true;
     * an empty group gives 0.
     */
    fun groupSize(total: Boolean = false): Long = subItems.sumOf {
        if (total) {
            it.totalGroupSize()
        } else {
            it.selectedGroupSize()
        }
    }

    // A state shared by all children is reported as is; mixed children give 1.
    fun groupState() = if (subItems.isEmpty()) {
        // A group with no children reports 2, the same as when every child is in state 2.
        2
    } else {
        val set = subItems.mapToSet {
            it.groupState()
        }
        if (set.size == 1 && set.contains(2)) {
            2
        } else if (set.size == 1 && set.contains(0)) {
            0
        } else {
            // For example, children in states 0 and 2 make a set of size 2 and end here with 1.
            1
        }
    }
}
