/*
 * Collects the dispatcher, body and error callback that safeLaunch fills in through its init
 * lambda before launching.
 */
package com.lorvono.master.newbase

import kotlinx.coroutines.CoroutineDispatcher

data class CoroutineCallback(
    /**
     * 启动协程时使用的调度器
     */
    var initDispatcher: CoroutineDispatcher? = null,
    /**
     * 作用的主任务
     */
    var block: suspend () -> Unit = {},
    /**
     * 捕获到异常时传入的 error 回调
     */
    var onError: (Throwable) -> Unit = {}
)
