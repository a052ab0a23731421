/*
 * Extension on CleanActivity that hands a finished list of app groups to the adapter returned by
 * the static accessAdapter, through its finishGroupLoading.
 */
package com.lorvono.master.ui.newclean

import com.lorvono.master.entity.AppGroupCache

fun CleanActivity.onWeChatCacheScanFinished(groups: List<AppGroupCache>) {
  // Index 0 is wechatGroup, first in DefaultCleanGroupsSupplier's list.
  CleanActivity.accessAdapter(this).finishGroupLoading(0, groups)
}
