/*
 * Launches a coroutine whose dispatcher, body and error callback come from a builder lambda.
 * Exceptions that reach the installed handler are passed to that lambda's onError.
 */
package com.lorvono.master.newbase

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

fun CoroutineScope.safeLaunch(
    init: CoroutineCallback.() -> Unit
): Job {
    val coroutineCallback = CoroutineCallback().apply(init)
    val exceptionHandler = SafeLaunchExceptionHandler(coroutineCallback)
    // A null dispatcher falls back to Dispatchers.Default. The handler is added to the launch
    // context so uncaught failures go to onError.
    return launch(exceptionHandler + (coroutineCallback.initDispatcher ?: Dispatchers.Default)) {
        coroutineCallback.block()
    }
}

private class SafeLaunchExceptionHandler(private val callback: CoroutineCallback) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        callback.onError(exception)
    }
}
