/*
 * Turns a scanned cache-file record into an AppFileCache entry for the Weibo group, attaching the
 * installed Weibo app's icon.
 */
package com.lorvono.master.ui.newclean

import android.support.v4.content.ContextCompat
import com.lorvono.master.entity.AppFileCache
import com.lorvono.master.entity.CacheFileInfo
import com.lorvono.master.util.newpart.AppIconUtils
import com.kean.supercleaner.R

class WeiboFileCacheMapper(private val activity: CleanActivity) : (CacheFileInfo) -> AppFileCache {

  override fun invoke(info: CacheFileInfo): AppFileCache {
    // If AppIconUtils returns null, the bundled Weibo drawable is used.
    val drawable = AppIconUtils.getAppIcon(activity, "com.sina.weibo")
        ?: ContextCompat.getDrawable(activity, R.drawable.ic_sina_wb)
    // The file and its safe-delete flag are passed through unchanged.
    return AppFileCache(info.cacheFile, info.safeDeleted, drawable)
  }

}
