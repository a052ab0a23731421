/*
 * Animation listener that makes the activity's result container visible as soon as an animation
 * starts; its other callbacks keep EmptyAnimationListener's behaviour.
 */
package com.lorvono.master.ui.newclean

import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import com.kean.supercleaner.R
import com.lorvono.master.newbase.EmptyAnimationListener

class ShowResultOnAnimStartListener(private val activity: CleanActivity) : EmptyAnimationListener() {

  override fun onAnimationStart(animation: Animation) {
    ensureResultFragment()
  }

  private fun ensureResultFragment() {
    // Only the container's visibility changes; this method adds no fragment.
    activity.findViewById<FrameLayout>(R.id.result_fragment_container).visibility = View.VISIBLE
  }

}
