/*
 * Keeps two parallel lists, one of texts and one of positions, where entry i of each describes one
 * label. start appends to both lists and onDraw paints every pair, so labels only accumulate.
 * setText must come before start, because start adds whatever text was last set.
 */
package com.lorvono.master.widget.radar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Shows texts at random places over the radar: setText names the next one, start puts it on the
 * view, where it stays beside the ones before it.
 */
public class RandomTextView extends View {
    private Paint textPaint;
    private Random random = new Random();
    private String text;
    private List<String> texts = new ArrayList<>();
    /**
     * Each array is {x, y}: x in [0, 0.6) of the width and y in [0.1, 0.9) of the height, used as
     * the left end of the text's baseline.
     */
    private List<float[]> positions = new ArrayList<>();

    public RandomTextView(Context context) {
        this(context, null);
    }

    public RandomTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RandomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor("#FFF44336"));
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setText(String text) {
        // Only stores the text; nothing is shown until start, and setting it again does not change
        // labels already added.
        this.text = text;
    }

    public void start() {
        texts.add(text);
        // Kept as fractions of the view's size, so a text placed before layout still lands inside.
        positions.add(new float[]{random.nextFloat() * 0.6f, 0.1f + random.nextFloat() * 0.8f});
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < texts.size(); i++) {
            // On a 300 by 200 view, position {0.5, 0.4} puts the start of the text at x 150 and
            // its baseline at y 80.
            canvas.drawText(texts.get(i), positions.get(i)[0] * getWidth(), positions.get(i)[1] * getHeight(), textPaint);
        }
    }
}
