/*
 * Gives empty end and repeat callbacks, so a subclass only has to implement onAnimationStart.
 */
package com.lorvono.master.newbase;

import android.view.animation.Animation;

public abstract class EmptyAnimationListener implements Animation.AnimationListener {
    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}
