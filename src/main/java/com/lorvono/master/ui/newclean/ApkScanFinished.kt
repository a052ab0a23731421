/*
 * Extension on CleanActivity that hands a finished list of app groups to the adapter returned by
 * the static accessAdapter, through finishGroupLoading.
 */
package com.lorvono.master.ui.newclean

import com.lorvono.master.entity.AppGroupCache

fun CleanActivity.onApkScanFinished(groups: List<AppGroupCache>) {
  // Index 5 is installGroup, sixth in DefaultCleanGroupsSupplier's list.
  CleanActivity.accessAdapter(this).finishGroupLoading(5, groups)
}
