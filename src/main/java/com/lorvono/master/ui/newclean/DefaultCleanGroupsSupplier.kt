/*
 * Builds the default list of six header groups for the clean screen, one per cleaning category,
 * each with an empty sub-item list ready to be filled.
 */
package com.lorvono.master.ui.newclean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.lorvono.master.entity.AppHeaderGroup

object DefaultCleanGroupsSupplier : () -> MutableList<MultiItemEntity> {

  /**
   * Each call creates new groups and a new list, so callers can mutate the result freely; the list
   * order is the display order.
   */
  override fun invoke(): MutableList<MultiItemEntity> {
    val wechatGroup = AppHeaderGroup("微信垃圾清理", true)
    // Every group starts with an empty, mutable sub-item list.
    wechatGroup.subItems = arrayListOf()
    val qqGroup = AppHeaderGroup("QQ,TIM垃圾清理", true)
    qqGroup.subItems = arrayListOf()
    val weiboGroup = AppHeaderGroup("微博垃圾清理", true)
    weiboGroup.subItems = arrayListOf()
    val otherGroup = AppHeaderGroup("其他软件垃圾清理", true)
    otherGroup.subItems = arrayListOf()
    val runningGroup = AppHeaderGroup("运行缓存清理", true)
    runningGroup.subItems = arrayListOf()
    val installGroup = AppHeaderGroup("安装文件清理", true)
    installGroup.subItems = arrayListOf()

    return mutableListOf(wechatGroup, qqGroup, weiboGroup, otherGroup, runningGroup, installGroup)
  }

}
