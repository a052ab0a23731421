/*
 * Runs a single timed clean. startCleaning builds a colour animator whose value paints the disc
 * and whose fraction drives both the white arc and the percent label drawn in onDraw. An animator
 * listener reads the available memory when the run starts; when the run ends, it asks the
 * OnCleanListener to clean and then reports the gain. setStartColor should come before
 * startCleaning, because the animator is built from the start colour at that moment; release
 * detaches the listener before cancelling.
 */
package com.lorvono.master.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.lorvono.master.util.GammaColorEvaluator;
import com.lorvono.master.util.SystemInfoUtil;

/**
 * The boost animation: a disc that turns from the start colour to blue while an arc sweeps round
 * it. When the sweep is full the listener cleans the memory, then hears how much was freed.
 */
public class MemoryCleanView extends View {
    private static final int coolColor = Color.parseColor("#FF2E7CF6");
    private static final long duration = 3000;

    private float density;
    private Paint discPaint;
    private Paint arcPaint;
    private Paint textPaint;
    private RectF arcRect = new RectF();
    /**
     * Colour the animation begins from; it stays blue until setStartColor changes it.
     */
    private int startColor = coolColor;
    /**
     * Colour currently painted on the disc, moved along by the animator.
     */
    private int color = coolColor;
    /**
     * Linear progress from 0 to 1; at 0.5 onDraw draws half a circle of arc and the label 50%.
     */
    private float fraction = 0;
    private ValueAnimator colorAnimator;
    private OnCleanListener onCleanListener;

    public interface OnCleanListener {
        void cleanMemory();

        /**
         * @param cleanSize bytes of memory that became available while cleaning
         */
        void onCleanFinished(long cleanSize);
    }

    public MemoryCleanView(Context context) {
        this(context, null);
    }

    public MemoryCleanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MemoryCleanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        discPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(8 * density);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.WHITE);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(36 * density);
    }

    public void setOnCleanListener(OnCleanListener onCleanListener) {
        this.onCleanListener = onCleanListener;
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
        // Also resets the drawn colour, so the disc shows the new start colour before any
        // animation runs.
        this.color = startColor;
        invalidate();
    }

    /**
     * Runs the animation from the start colour to blue; at its end the listener cleans and gets
     * the memory that became available since the start.
     */
    public void startCleaning() {
        // The animated values are read back as int colours in the update listener below.
        colorAnimator = GammaColorEvaluator.createColorAnimator(startColor, coolColor);
        colorAnimator.setDuration(duration);
        colorAnimator.setInterpolator(new LinearInterpolator());
        colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                color = (int) animation.getAnimatedValue();
                fraction = animation.getAnimatedFraction();
                invalidate();
            }
        });
        colorAnimator.addListener(new AnimatorListenerAdapter() {
            private long availBefore;

            @Override
            public void onAnimationStart(Animator animation) {
                // Taken at the start, so the gain counts everything that became available during
                // the whole run, not only what cleanMemory frees.
                availBefore = SystemInfoUtil.getAvailableMemory(getContext());
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (onCleanListener != null) {
                    // cleanMemory returns before the second reading, so only what it has freed by
                    // then is counted. The difference is clamped at zero: with 800 before and 750
                    // after, the listener gets 0, not -50.
                    onCleanListener.cleanMemory();
                    onCleanListener.onCleanFinished(
                            Math.max(0, SystemInfoUtil.getAvailableMemory(getContext()) - availBefore));
                }
            }
        });
        colorAnimator.start();
    }

    /**
     * Stops the animation without reporting an end, and forgets the listener.
     */
    public void release() {
        // The listener is cleared first because cancelling an Android animator also calls
        // onAnimationEnd; if the listener were still set, a cancelled run would clean and report.
        onCleanListener = null;
        if (colorAnimator != null) {
            colorAnimator.cancel();
            colorAnimator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // One third of the shorter side, so the disc spans two thirds of it.
        float radius = Math.min(getWidth(), getHeight()) / 3f;
        discPaint.setColor(color);
        canvas.drawCircle(centerX, centerY, radius, discPaint);
        // The arc runs 16 dp inside the disc's edge; the 8 dp stroke is centred on it, so the arc
        // covers 12 to 20 dp in from the edge.
        float inner = radius - 16 * density;
        arcRect.set(centerX - inner, centerY - inner, centerX + inner, centerY + inner);
        // Starts at -90 degrees, the top, and grows clockwise by 360 times the fraction.
        canvas.drawArc(arcRect, -90, 360 * fraction, false, arcPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Shifting the baseline by half of ascent plus descent centres the glyphs vertically: an
        // ascent of -40 and a descent of 10 put the baseline 15 px below the centre. The cast
        // truncates, so 100% shows only when the fraction reaches exactly 1.
        canvas.drawText((int) (fraction * 100) + "%", centerX, centerY - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
