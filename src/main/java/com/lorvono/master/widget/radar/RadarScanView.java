/*
 * Draws three static rings and a rotating beam. A repeating animator built in the constructor
 * moves an angle from 0 to 360 degrees, and each update stores the angle and invalidates. onDraw
 * rotates the canvas by that angle before filling the outer circle with a sweep gradient. The
 * animator runs between onAttachedToWindow and onDetachedFromWindow, so the view needs no start or
 * stop calls.
 */
package com.lorvono.master.widget.radar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A radar behind the antivirus scan: three rings and a beam that turns once every 2 s while the
 * view is attached to a window.
 */
public class RadarScanView extends View {
    private Paint ringPaint, beamPaint;
    /**
     * Degrees of the current turn, written by the animator and read by onDraw.
     */
    private float rotation = 0;
    private ValueAnimator animator;

    public RadarScanView(Context context) {
        this(context, null);
    }

    public RadarScanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarScanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        ringPaint.setColor(Color.parseColor("#66FFFFFF"));
        beamPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        animator = ValueAnimator.ofFloat(0, 360);
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rotation = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Begins again from 0 degrees on every attach, because start begins a new run.
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelled before the base class detaches, so no further update invalidates a view that
        // is leaving the window.
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // Half the shorter side, so the outer ring touches the nearer pair of edges.
        float radius = Math.min(centerX, centerY);
        for (int i = 1; i <= 3; i++) {
            // Rings at one, two and three thirds of the radius: with a radius of 90 they are 30,
            // 60 and 90 px.
            canvas.drawCircle(centerX, centerY, radius * i / 3f, ringPaint);
        }
        // The beam fades from transparent to white over the quarter turn behind its leading edge.
        beamPaint.setShader(new SweepGradient(centerX, centerY, new int[]{Color.TRANSPARENT, Color.TRANSPARENT, Color.parseColor("#88FFFFFF")}, new float[]{0, 0.75f, 1f}));
        canvas.save();
        // The gradient's stops are fixed to the unrotated canvas, so turning the canvas is what
        // moves the beam; save and restore keep the rotation from reaching later drawing.
        canvas.rotate(rotation, centerX, centerY);
        canvas.drawCircle(centerX, centerY, radius, beamPaint);
        canvas.restore();
    }
}
