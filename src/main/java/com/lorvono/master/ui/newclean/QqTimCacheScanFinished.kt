/*
 * Extension on CleanActivity that hands a finished list of app groups to the adapter returned by
 * the static accessAdapter, through its finishGroupLoading.
 */
package com.lorvono.master.ui.newclean

import com.lorvono.master.entity.AppGroupCache

fun CleanActivity.onQqTimCacheScanFinished(groups: List<AppGroupCache>) {
  // Index 1 is qqGroup, second in DefaultCleanGroupsSupplier's list.
  CleanActivity.accessAdapter(this).finishGroupLoading(1, groups)
}
