/*
 * Drives a WaveView with three property animators played together: an endless linear wave shift, a
 * single ten-second rise of the water level to half, and an endless back-and-forth amplitude
 * change. The animators reach the view through property names, so WaveView needs matching setters.
 * start shows the wave and then starts the set; stop ends it.
 */
package com.lorvono.master.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class WaveAnimator {

    private final WaveView waveView;
    private final Lazy<AnimatorSet> animatorSet;

    public WaveAnimator(WaveView mWaveView) {
        Intrinsics.checkNotNullParameter(mWaveView, "mWaveView");
        this.waveView = mWaveView;
        // The set is created on the first getValue, which the constructor triggers immediately.
        this.animatorSet = LazyKt.lazy(AnimatorSetHolder.INSTANCE);

        ObjectAnimator waveShiftAnim = ObjectAnimator.ofFloat(waveView, "waveShiftRatio", 0.0f, 1.0f);
        waveShiftAnim.setRepeatCount(ValueAnimator.INFINITE);
        waveShiftAnim.setDuration(1000);
        waveShiftAnim.setInterpolator(new LinearInterpolator());

        // The water level eases from 0 to 0.5 over 10 s and does not repeat.
        ObjectAnimator waterLevelAnim = ObjectAnimator.ofFloat(waveView, "waterLevelRatio", 0.0f, 0.5f);
        waterLevelAnim.setDuration(10000);
        waterLevelAnim.setInterpolator(new DecelerateInterpolator());

        // Starts just above zero and reverses every 5 s, so one full swell lasts 10 s.
        ObjectAnimator amplitudeAnim = ObjectAnimator.ofFloat(waveView, "amplitudeRatio", 1.0E-4f, 0.05f);
        amplitudeAnim.setRepeatCount(ValueAnimator.INFINITE);
        amplitudeAnim.setRepeatMode(ValueAnimator.REVERSE);
        amplitudeAnim.setDuration(5000);
        amplitudeAnim.setInterpolator(new LinearInterpolator());

        getAnimatorSet().playTogether(waveShiftAnim, waterLevelAnim, amplitudeAnim);
    }

    private final AnimatorSet getAnimatorSet() {
        return this.animatorSet.getValue();
    }

    public final void stop() {
        getAnimatorSet().end();
    }

    public final void start() {
        this.waveView.setShowWave(true);
        getAnimatorSet().start();
    }
}
