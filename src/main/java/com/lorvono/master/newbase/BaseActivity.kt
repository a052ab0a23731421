/*
 * layoutResId is read in onCreate after super.onCreate, and initView runs only after
 * setContentView, so views can be looked up inside it. The scope comes from MainScope, so a launch
 * without another dispatcher runs on the main thread, and blocking work inside it must switch
 * dispatchers itself.
 */
package com.lorvono.master.newbase

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * Activity base that is also a main-dispatcher coroutine scope, cancelled in onDestroy. It sets
 * the layout from layoutResId and then calls initView.
 */
abstract class BaseActivity : AppCompatActivity(), CoroutineScope by MainScope() {

    abstract val layoutResId: Int

    /**
     * Called once the layout is set, with the state passed to onCreate.
     */
    abstract fun initView(state: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutResId)
        initView(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels every coroutine launched through this activity's scope.
        cancel()
    }
}
