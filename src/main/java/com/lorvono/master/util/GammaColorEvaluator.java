/*
 * Animates between packed ARGB colors. Red, green and blue are blended in linear light (gamma 2.2)
 * and re-encoded, while alpha is blended linearly. createColorAnimator builds a ValueAnimator over
 * int color values that uses the single shared instance as its evaluator.
 */
package com.lorvono.master.util;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;

/**
 * Description: 平滑的颜色
 */

public class GammaColorEvaluator implements TypeEvaluator {

    /**
     * The evaluator keeps no state, so one instance serves every animator.
     */
    private static final GammaColorEvaluator instance = new GammaColorEvaluator();


    public static ValueAnimator createColorAnimator(int... values) {
        ValueAnimator animator = new ValueAnimator();
        animator.setIntValues(values);
        animator.setEvaluator(GammaColorEvaluator.getInstance());

        return animator;

    }

    public static GammaColorEvaluator getInstance() {
        return instance;
    }


    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        // 在线性颜色空间中插值（gamma 2.2）

        int startInt = (int) startValue;
        // Each channel is shifted and masked to 0..255, then scaled to 0..1. Red, green and blue
        // are then raised to 2.2 to decode the gamma.
        float startA = (float) ((startInt >> 24) & 0xff) / 255.0f;
        float startR = (float) Math.pow(((float) ((startInt >> 16) & 0xff) / 255.0f), 2.2);
        float startG = (float) Math.pow(((float) ((startInt >> 8) & 0xff) / 255.0f), 2.2);
        float startB = (float) Math.pow(((float) ((startInt >> 0) & 0xff) / 255.0f), 2.2);


        int endInt = (int) endValue;
        float endA = (float) ((endInt >> 24) & 0xff) / 255.0f;
        float endR = (float) Math.pow(((float) ((endInt >> 16) & 0xff) / 255.0f), 2.2);
        float endG = (float) Math.pow(((float) ((endInt >> 8) & 0xff) / 255.0f), 2.2);
        float endB = (float) Math.pow(((float) ((endInt >> 0) & 0xff) / 255.0f), 2.2);


        // For example, going from black to white at fraction 0.5 gives a linear red of 0.5.
        // 0.5^(1/2.2) ≈ 0.7297, and 0.7297 * 255 ≈ 186 (0xBA), so the midpoint is 0xFFBABABA
        // rather than a plain average of 0x80.
        float a = startA + fraction * (endA - startA);
        float r = startR + fraction * (endR - startR);
        float g = startG + fraction * (endG - startG);
        float b = startB + fraction * (endB - startB);

        // The exponent 0.4545... is 1/2.2, which re-encodes the blended linear values back to
        // gamma space.
        r = 255.0f * (float) Math.pow(r, 0.45454545454545453);
        g = 255.0f * (float) Math.pow(g, 0.45454545454545453);
        b = 255.0f * (float) Math.pow(b, 0.45454545454545453);


        // When alpha rounds to 255, shifting it left 24 sets the sign bit, so opaque colors come
        // out as negative ints, the usual form for ARGB.
        return Math.round(a * 255.0f) << 24 | Math.round(r) << 16 | Math.round(g) << 8 | Math.round(b);
    }
}
