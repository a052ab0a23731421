/*
 * Draws a fixed set of flakes that fall down the view in a loop. The constructor gives each flake
 * a random column, a random starting height and a radius. A repeating animator moves one shared
 * fraction from 0 to 1 every cycle, and onDraw places every flake from its own offset plus that
 * fraction. startCooling must run for anything to move, and it shows the view; stopCooling drops
 * the animator and hides the view.
 */
package com.lorvono.master.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.Random;

/**
 * Snow over the cooler's header: white flakes fall from top to bottom while cooling runs.
 */
public class CoolerView extends View {
    private static final int flakeCount = 30;

    private float density;
    private Paint flakePaint;
    /**
     * Fractions of the width in [0, 1), so the flakes spread over whatever size the view takes.
     */
    private float[] flakeX = new float[flakeCount];
    /**
     * Starting height of each flake as a fraction of the view height; it staggers the flakes so
     * they do not fall in one line.
     */
    private float[] flakeOffset = new float[flakeCount];
    /**
     * In pixels: 2 to 5 dp, since nextInt(4) gives 0 to 3.
     */
    private float[] flakeRadius = new float[flakeCount];
    /**
     * Progress of the current fall, shared between the animator's listener, which writes it, and
     * onDraw, which reads it; it keeps its last value when the animator is cancelled.
     */
    private float fraction = 0;
    private ValueAnimator fallAnimator;

    public CoolerView(Context context) {
        this(context, null);
    }

    public CoolerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoolerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        flakePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        flakePaint.setColor(Color.parseColor("#CCFFFFFF"));
        Random random = new Random();
        for (int i = 0; i < flakeCount; i++) {
            flakeX[i] = random.nextFloat();
            flakeOffset[i] = random.nextFloat();
            flakeRadius[i] = (2 + random.nextInt(4)) * density;
        }
    }

    /**
     * Starts the snowfall, one fall every 1.5 s over and over; while it runs, further calls do
     * nothing.
     */
    public void startCooling() {
        // A running animator is kept; one that was cancelled, by stopCooling or by detaching, is
        // replaced by a new one.
        if (fallAnimator != null && fallAnimator.isRunning()) {
            return;
        }
        fallAnimator = ValueAnimator.ofFloat(0, 1);
        fallAnimator.setDuration(1500);
        fallAnimator.setRepeatCount(ValueAnimator.INFINITE);
        fallAnimator.setInterpolator(new LinearInterpolator());
        fallAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        fallAnimator.start();
        setVisibility(VISIBLE);
    }

    /**
     * Stops the snowfall and hides the flakes.
     */
    public void stopCooling() {
        if (fallAnimator != null) {
            fallAnimator.cancel();
            fallAnimator = null;
        }
        setVisibility(INVISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The reference stays set, but a cancelled animator no longer runs, so a later
        // startCooling builds a fresh one.
        if (fallAnimator != null) {
            fallAnimator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < flakeCount; i++) {
            // The modulo wraps a flake back to the top: offset 0.7 with fraction 0.5 gives 1.2 % 1
            // = 0.2, so on a 200 px view the flake is drawn at y = 40.
            float y = (flakeOffset[i] + fraction) % 1 * getHeight();
            canvas.drawCircle(flakeX[i] * getWidth(), y, flakeRadius[i], flakePaint);
        }
    }
}
