package com.lorvono.master.widget;

import android.animation.AnimatorSet;

import f.y.d.k;

final class AnimatorSetHolder extends k<AnimatorSet> implements f.y.c.a<AnimatorSet> {

    public static final AnimatorSetHolder INSTANCE = new AnimatorSetHolder();

    AnimatorSetHolder() {
        super(0);
    }

    /**
     * Returns a new, empty AnimatorSet each time it is called.
     */
    @Override
    public final AnimatorSet invoke() {
        return new AnimatorSet();
    }
}
