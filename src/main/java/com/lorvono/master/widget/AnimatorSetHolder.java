/*
 * Supplies a new, empty AnimatorSet on each call, as a single shared factory for a lazily created
 * value.
 */
package com.lorvono.master.widget;

import android.animation.AnimatorSet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AnimatorSetHolder extends Lambda<AnimatorSet> implements Function0<AnimatorSet> {

    public static final AnimatorSetHolder INSTANCE = new AnimatorSetHolder();

    AnimatorSetHolder() {
        super(0);
    }

    @Override
    public final AnimatorSet invoke() {
        return new AnimatorSet();
    }
}
