/*
 * Custom View that draws a fixed ring, a moving arc on it and two centred lines of text, all from
 * fields that setters change before calling invalidate. One ValueAnimator, created on the main
 * thread and reused while it runs, advances angle; onDraw only reads the drawing fields.
 * stopRotate and detaching from the window end the animator, while reset restores the drawn fields
 * but leaves any rotation running.
 */
package com.lorvono.master.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Round progress of a scan or clean: a title (the percentage) over a subtitle (a size or a state)
 * inside a ring, with an arc turning around it. The arc turns clockwise for direction 1 and
 * counter-clockwise for -1; each file found lengthens it a little.
 */
public class CleanProgressView extends View {
    private float density;
    private Paint ringPaint;
    private Paint arcPaint;
    private Paint titlePaint;
    private Paint subTitlePaint;
    private RectF arcRect = new RectF();
    private String title = "0%";
    private String subTitle = "";
    private int direction = 1;
    private float angle = 0;
    private float sweepAngle = 60;
    private ValueAnimator rotateAnimator;

    public CleanProgressView(Context context) {
        this(context, null);
    }

    public CleanProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CleanProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(6 * density);
        ringPaint.setColor(Color.parseColor("#332E7CF6"));
        // The copy takes the ring's stroke style and width, so both strokes are 6dp wide. A width
        // change must be made on ringPaint before this line, or repeated here.
        arcPaint = new Paint(ringPaint);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.parseColor("#FF2E7CF6"));
        titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setColor(Color.parseColor("#FF2E7CF6"));
        titlePaint.setTextSize(40 * density);
        subTitlePaint = new Paint(titlePaint);
        subTitlePaint.setColor(Color.parseColor("#FF666666"));
        subTitlePaint.setTextSize(14 * density);
    }

    public void setTitle(String title) {
        this.title = title;
        invalidate();
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        invalidate();
    }

    /**
     * 1 for a clean, -1 for a scan: the arc turns that way from now on.
     */
    public void setMode(int mode) {
        setRotateDirection(mode);
    }

    public void setDirection(int direction) {
        setRotateDirection(direction);
    }

    /**
     * Sets the turning direction (1 clockwise, -1 counter-clockwise) and starts the arc turning.
     */
    public void setRotateDirection(int direction) {
        // Values other than 1 and -1 scale the speed: 2 would turn the arc twice per second.
        this.direction = direction;
        startRotate();
    }

    /**
     * Starts the arc turning in the current direction; while it turns, further calls do nothing.
     */
    public void startScanAnimation() {
        startRotate();
    }

    public void stopScanAnimation() {
        stopRotate();
    }

    /**
     * Each file found lengthens the arc by 6 degrees, up to 300.
     */
    public void onFileFound() {
        // Starting from 60, forty finds reach the 300 cap; reset sets it back to 60.
        sweepAngle = Math.min(sweepAngle + 6, 300);
        invalidate();
    }

    /**
     * Back to the first state: arc at the top with its starting length, title 0%, no subtitle.
     */
    public void reset() {
        // The animator is left alone, so a running arc keeps turning from the top.
        angle = 0;
        sweepAngle = 60;
        title = "0%";
        subTitle = "";
        invalidate();
    }

    private void startRotate() {
        // Scans report from their worker threads; the animator runs on the view's thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(this::startRotate);
            return;
        }
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            return;
        }
        rotateAnimator = ValueAnimator.ofFloat(0, 360);
        rotateAnimator.setDuration(1000);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // Each new animator gets its own copy, so its first step is measured from 0 and the
            // arc resumes from where it stopped.
            private float last = 0;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // The step since the last frame, so a change of direction turns on from where
                // the arc is.
                float step = value >= last ? value - last : value + 360 - last;
                last = value;
                // Wrap example: last 355 and value 3 give a step of 8. Adding 360 before % keeps
                // the result non-negative, since Java's % follows the sign: angle 2, direction -1
                // and step 6 give 356.
                angle = (angle + direction * step + 360) % 360;
                invalidate();
            }
        });
        rotateAnimator.start();
    }

    public void stopRotate() {
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Otherwise an infinite animator would keep running and invalidating after the view has
        // left the window.
        stopRotate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Worked example: a 300x200 view at density 2 has a 12px stroke, so half is 6 and size is
        // 200. The oval box runs from 56,6 to 244,194, centred and inset so the stroke stays
        // inside the view.
        float half = ringPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        arcRect.set(left, top, left + size - 2 * half, top + size - 2 * half);
        canvas.drawOval(arcRect, ringPaint);
        // Canvas angles start at three o'clock, so -90 puts angle 0 at the top. The sweep is
        // always drawn clockwise; direction only moves its start.
        canvas.drawArc(arcRect, angle - 90, sweepAngle, false, arcPaint);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // y is the text baseline, so the title sits above the centre line and the subtitle's
        // baseline is 28dp lower.
        canvas.drawText(title, centerX, centerY, titlePaint);
        canvas.drawText(subTitle, centerX, centerY + 28 * density, subTitlePaint);
    }
}
