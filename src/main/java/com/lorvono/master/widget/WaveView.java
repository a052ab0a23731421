/*
 * Fills the part of the view below a sine curve with translucent white, rebuilding the path on
 * every draw from four values that the setters store. Each setter invalidates, so the next frame
 * shows the change. Nothing is drawn until setShowWave(true) is called.
 */
package com.lorvono.master.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Water wave drawn over the view's background. WaveAnimator drives the ratios: the shift moves the
 * wave sideways (one wave length per 1.0), the water level is the filled part of the height and
 * the amplitude is the wave height as a part of the view height.
 */
public class WaveView extends View {
    private boolean showWave;
    private float waveShiftRatio;
    /**
     * Half full by default: the still surface sits at mid height.
     */
    private float waterLevelRatio = 0.5f;
    private float amplitudeRatio = 0.05f;
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wavePaint.setColor(Color.argb(64, 255, 255, 255));
    }

    public void setShowWave(boolean showWave) {
        this.showWave = showWave;
        invalidate();
    }

    public void setWaveShiftRatio(float waveShiftRatio) {
        this.waveShiftRatio = waveShiftRatio;
        invalidate();
    }

    public void setWaterLevelRatio(float waterLevelRatio) {
        this.waterLevelRatio = waterLevelRatio;
        invalidate();
    }

    public void setAmplitudeRatio(float amplitudeRatio) {
        this.amplitudeRatio = amplitudeRatio;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // A zero width would divide by zero in the angle below.
        if (!showWave || width == 0) {
            return;
        }
        // Distance from the top to the still water: a height of 200 and a level of 0.5 give 100,
        // and an amplitude of 0.05 makes the wave swing 10 px to either side.
        float waterTop = height * (1f - waterLevelRatio);
        float amplitude = height * amplitudeRatio;
        wavePath.reset();
        wavePath.moveTo(0, height);
        // One segment per pixel column, with one whole sine period across the width, so a shift of
        // 0.25 moves the wave by a quarter of the width.
        for (int x = 0; x <= width; x++) {
            double angle = 2 * Math.PI * ((double) x / width + waveShiftRatio);
            // Screen y grows downward, so positive sine values lower the surface.
            wavePath.lineTo(x, waterTop + amplitude * (float) Math.sin(angle));
        }
        wavePath.lineTo(width, height);
        wavePath.close();
        canvas.drawPath(wavePath, wavePaint);
    }
}
