/*
 * Stateless Kotlin extensions on views, files, lists and activities, shared across screens. Most
 * are one-step wrappers. The file helpers recurse through directory trees, and scrollToTop is the
 * only one with deferred work: it launches its smooth scroll on the main dispatcher through
 * GlobalScope after a short delay.
 */
package com.lorvono.master.util.newpart

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.TextView
import com.lorvono.master.entity.AppFileCache
import com.lorvono.master.entity.CacheFileInfo
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * commitAllowingStateLoss does not throw after onSaveInstanceState, but a commit made then can be
 * lost on restore. With no addToBackStack, the returned id is negative.
 */
fun FragmentActivity.addFragment(containerViewId: Int, fragment: Fragment): Int {
    return supportFragmentManager.beginTransaction()
            .add(containerViewId, fragment)
            .commitAllowingStateLoss()
}

public fun TextView.setLeftDrawable(drawable: Drawable?, width: Int?, padding: Int?) {
    // A null padding keeps the current compound padding, and a null drawable clears only the left
    // slot.
    padding?.let {
        compoundDrawablePadding = it
    }
    // One width sets both sides, giving a square icon; a null width uses the intrinsic size.
    drawable?.setBounds(0, 0, width ?: drawable.intrinsicWidth, width ?: drawable.intrinsicHeight)
    // Keeps the top, right and bottom drawables; setCompoundDrawables needs the bounds set above.
    setCompoundDrawables(drawable, compoundDrawables[1], compoundDrawables[2], compoundDrawables[3])
}

public fun TextView.setLeftDrawableRes(res: Int?, width: Int?, padding: Int?) {
    padding?.let {
        compoundDrawablePadding = it
    }
    // The padding is still applied when res is null.
    res ?: return
    val drawable: Drawable? = context.loadDrawable(res)
    drawable?.setBounds(0, 0, width ?: drawable.intrinsicWidth, width ?: drawable.intrinsicHeight)
    setCompoundDrawables(drawable, compoundDrawables[1], compoundDrawables[2], compoundDrawables[3])
}

/**
 * ContextCompat resolves the drawable with the context's theme on platforms that support it.
 */
fun Context.loadDrawable(res: Int): Drawable? = ContextCompat.getDrawable(this, res)

fun View.dpToPx(value: Float): Int {
    val displayMetrics = resources.displayMetrics
    // Adding 0.5 rounds to nearest: 10dp at density 2.75 gives 27.5 + 0.5 = 28px.
    return (value * displayMetrics.density + 0.5f).toInt()
}

/**
 * Within this package, this declaration takes precedence over kotlin.io's deleteRecursively, which
 * also removes directories and returns a Boolean. Callers elsewhere get whichever one their
 * imports pick.
 */
fun File.deleteRecursively() {
    if (isDirectory) {
        // Only files are deleted; directories, this one included, remain.
        listFiles()?.forEach { it.deleteRecursively() }
    } else {
        // The result of delete is dropped, so a file that cannot be removed is passed over without
        // notice.
        delete()
    }
}

fun File.directorySize(): Long {
    // Only file lengths are summed; directory entries add nothing themselves. A folder holding a
    // 3-byte file and a subfolder with a 5-byte file gives 8.
    var length: Long = 0
    if (isDirectory) {
        // An unreadable directory lists as null and counts as zero bytes.
        for (file in listFiles() ?: emptyArray()) {
            length += if (file.isDirectory) {
                file.directorySize()
            } else {
                file.length()
            }
        }
    } else {
        // A missing file reports length 0, so a path that does not exist sizes as 0.
        length += length()
    }
    return length
}

/**
 * Uses the device locale, unlike MimeTypeUtil's ROOT lowering, so under a Turkish locale "TITLE"
 * becomes "tıtle".
 */
fun String.toLowerLocale() = lowercase(Locale.getDefault())

/**
 * Order is not kept.
 */
fun <T> List<T>.distinctList(): List<T> = this.toHashSet().toList()

fun <T, R> List<T>.mapToList(transform: (T) -> R): List<R> {
    // Keeps source order and size, transforming each element once into a fresh list.
    return mapTo(mutableListOf()) { transform(it) }
}

fun List<CacheFileInfo>.mapToAppFileCaches(mapper: (CacheFileInfo) -> AppFileCache): List<AppFileCache> =
    mapToList(mapper)

fun <T, R> List<T>.mapToSet(transform: (T) -> R): Set<R> {
    // Equal results collapse and order is lost, so the set can be smaller than the list: mapping
    // ["a", "A"] with lowercase gives one element.
    return mapTo(hashSetOf()) { transform(it) }
}


fun AppCompatActivity.setupToolbar(toolbar: Toolbar?) {
    this.setSupportActionBar(toolbar)
    // Here toolbar is the ActionBar that setSupportActionBar installed, not the parameter, and the
    // block is skipped when there is none.
    this.supportActionBar?.let { toolbar ->
        toolbar.setDisplayHomeAsUpEnabled(true)
        toolbar.setDisplayShowTitleEnabled(true)
    }
}


// Jumps close to the top first, then smooth-scrolls the remaining distance.
fun RecyclerView.scrollToTop(
    itemSize: Int = 2,
    distance: Int = 10,
    smoothLimited: Boolean = true
) {
    // With smoothLimited false, the list jumps straight to item 0 with no animation. itemSize
    // matters only for staggered grids, and distance caps how far the smooth part must travel.
    val layoutManager = layoutManager

    when (layoutManager) {
        is LinearLayoutManager -> {
            val findFirstCompletelyVisibleItemPosition =
                layoutManager.findFirstCompletelyVisibleItemPosition()
            // The first item is already fully visible, so there is nothing to scroll.
            if (findFirstCompletelyVisibleItemPosition == 0) {
                return
            }
            if (smoothLimited.not()) {
                layoutManager.scrollToPositionWithOffset(0, 0)
            } else {
                // Jump cap: with item 50 first visible and distance 10, the list jumps to item 10,
                // so the smooth scroll covers about 10 items, not 50.
                val isReachable = Math.min(findFirstCompletelyVisibleItemPosition, distance)
                // When the first full item is already within distance, as with item 4 and distance
                // 10, the jump lands on item 4 itself, so nothing moves before the smooth scroll.
                layoutManager.scrollToPositionWithOffset(isReachable, 0)
                GlobalScope.launch(Dispatchers.Main) {
                    // Starts the smooth scroll on the main thread after the jump, not in the same
                    // call.
                    delay(10)
                    // Targets position 0 from wherever the jump left the list.
                    layoutManager.smoothScrollToPosition(this@scrollToTop, RecyclerView.State(), 0)
                }
            }
        }
        is GridLayoutManager -> {
            val findFirstCompletelyVisibleItemPosition =
                layoutManager.findFirstCompletelyVisibleItemPosition()
            if (findFirstCompletelyVisibleItemPosition == 0) {
                return
            }
            if (smoothLimited.not()) {
                layoutManager.scrollToPositionWithOffset(0, 0)
            } else {
                val isReachable = Math.min(findFirstCompletelyVisibleItemPosition, distance)
                layoutManager.scrollToPositionWithOffset(isReachable, 0)
                GlobalScope.launch(Dispatchers.Main) {
                    delay(10)
                    layoutManager.smoothScrollToPosition(this@scrollToTop, RecyclerView.State(), 0)
                }
            }
        }
        is StaggeredGridLayoutManager -> {
            // The array must be at least as long as the span count, or
            // findFirstCompletelyVisibleItemPositions throws; only the first span's position is
            // used below.
            val firstItems = IntArray(itemSize)
            layoutManager.findFirstCompletelyVisibleItemPositions(firstItems)
            if (firstItems[0] == 0) {
                return
            }
            if (smoothLimited.not()) {
                layoutManager.scrollToPositionWithOffset(0, 0)
            } else {
                val isReachable = Math.min(firstItems[0], distance)
                layoutManager.scrollToPositionWithOffset(isReachable, 0)
                GlobalScope.launch(Dispatchers.Main) {
                    delay(10)
                    layoutManager.smoothScrollToPosition(this@scrollToTop, RecyclerView.State(), 0)
                }
            }
        }
    }
}

fun Context.getStringRes(resId: Int): String {
    return resources.getString(resId)
}
