/*
 * Draws a circular scanning indicator: two rings, a centred image, a pulsing oval with vertical
 * ticks and a caption. While a scan runs it also draws a gradient sweep ring that rotates around
 * the centre. Colours, radius and caption size are read from attributes once, at construction.
 * startScan launches a thread that posts 5-degree rotation steps to the UI thread every 20 ms, and
 * starts an endless ValueAnimator whose fraction sets the oval width; both trigger redraws.
 * stopScan clears the shared running and scanning flags, which ends the thread loop and hides the
 * sweep, and then ends the animator.
 */
package com.lorvono.master.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.kean.supercleaner.R;

public class VirusScanView extends View {
    private float density;
    /**
     * Half the view's side in pixels; every ring, line and image size is a fraction of it.
     */
    private float radius;
    private RotationThread scanThread;
    /**
     * running keeps the RotationThread loop alive and gates drawing of the sweep; scanning gates
     * whether the loop posts rotation steps. Both are set together in startScan and stopScan.
     */
    private boolean running = false;
    private boolean scanning = false;
    private Paint ringPaint, sweepPaint, linePaint;
    private Rect textBounds;
    private Paint textPaint;
    private Paint bitmapPaint;
    private Bitmap bitmap;
    private Rect srcRect, dstRect;
    private int lineColor, textColor, viewWidth, viewHeight, sweepColorA, sweepColorB, sweepColorC, outerRingColor, innerRingColor;
    private String text;
    private float textSize;
    /**
     * Current sweep angle in degrees, stepped by 5 and wrapped to 0 at 360, changed only inside
     * runnables posted to the UI thread.
     */
    private int rotation = 0;
    /**
     * Rebuilt on every rotation step to turn the sweep ring around the view centre.
     */
    private Matrix rotateMatrix;
    private ValueAnimator animator;
    /**
     * Progress of the current animator cycle, from 0 to 1, used to pulse the oval width.
     */
    private float fraction;

    public VirusScanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VirusScanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        density = getResources().getDisplayMetrics().density;
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);
        sweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        sweepPaint.setStyle(Paint.Style.STROKE);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(4 * density);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setDither(true);
        bitmapPaint.setFilterBitmap(true);
        textBounds = new Rect();
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.VirusScanView);
        // The default radius is 150 dp. COMPLEX_UNIT_PX returns the value unchanged and it is
        // already multiplied by density, so at density 3 it is 450 px.
        radius = array.getDimensionPixelSize(R.styleable.VirusScanView_virusScanRadius, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 150 * density, getResources().getDisplayMetrics()));
        sweepColorA = array.getColor(R.styleable.VirusScanView_virusScanSweepStartColor, Color.TRANSPARENT);
        sweepColorB = array.getColor(R.styleable.VirusScanView_virusScanSweepMiddleColor, Color.parseColor("#AAE6E6E6"));
        sweepColorC = array.getColor(R.styleable.VirusScanView_virusScanSweepEndColor, Color.parseColor("#DDEEE9E9"));
        outerRingColor = array.getColor(R.styleable.VirusScanView_virusScanOuterRingColor, Color.parseColor("#EE6DE053"));
        innerRingColor = array.getColor(R.styleable.VirusScanView_virusScanInnerRingColor, Color.parseColor("#665DD964"));
        lineColor = array.getColor(R.styleable.VirusScanView_virusScanLineColor, Color.parseColor("#FFCCDDCC"));
        // Text may be absent here; onDraw then draws an empty text until setText.
        text = array.getString(R.styleable.VirusScanView_virusScanText);
        if (text == null) {
            text = "";
        }
        // The default text size is 50 px and is not scaled by density, because COMPLEX_UNIT_PX
        // returns the value as given.
        textSize = array.getDimensionPixelSize(R.styleable.VirusScanView_virusScanTextSize, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 50, getResources().getDisplayMetrics()));
        textColor = array.getColor(R.styleable.VirusScanView_virusScanTextColor, Color.WHITE);
        array.recycle();

        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        // Decoded once; srcRect covers the whole bitmap, so the full image is scaled into dstRect
        // on every draw.
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.clean_center_light_bg);
        srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        animator = ValueAnimator.ofFloat(0, 1);
        // Repeats forever in 1500 ms cycles until stopScan ends it.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(1500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = animation.getAnimatedFraction();
                invalidate();
            }
        });
    }

    public void startScan() {
        running = true;
        scanning = true;
        scanThread = new RotationThread(this);
        scanThread.start();
        animator.start();
    }

    public void stopScan() {
        if (scanning) {
            running = false;
            scanning = false;
            invalidate();
            // Ending the animator runs its update listener once more with fraction 1, which leaves
            // the oval at a half-width of 0.3 * radius in the final frame.
            if (animator != null && animator.isRunning()) {
                animator.end();
            }
        }
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Read on every draw so the centre points follow the measured size, which onMeasure fixes
        // to a square of 2 * radius.
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        // draw rings
        ringPaint.setStrokeWidth(radius * 0.15f);
        ringPaint.setColor(outerRingColor);
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, radius * 0.5f, ringPaint);
        ringPaint.setColor(innerRingColor);
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, radius * 0.65f, ringPaint);
        //draw bg image
        dstRect = new Rect((int) (viewWidth / 2 - radius * 0.97f), (int) (viewHeight / 2 - radius * 0.97f), (int) (viewWidth / 2 + radius * 0.97f), (int) (viewHeight / 2 + radius * 0.97f));
        canvas.drawBitmap(bitmap, srcRect, dstRect, bitmapPaint);
        // prepare sweep bar paint
        sweepPaint.setStrokeWidth(radius * 0.3f);
        // Gradient stops put the start colour at angle 0, the middle colour at 0.925 of the turn
        // and the end colour at the full turn. The bright part is therefore a narrow tail just
        // before 360 degrees.
        SweepGradient sweepGradient = new SweepGradient(viewWidth / 2, viewHeight / 2, new int[]{sweepColorA, sweepColorB, sweepColorC}, new float[]{0, 0.925f, 1.0f});
        sweepPaint.setShader(sweepGradient);
        // draw cross line
        linePaint.setColor(lineColor);
        // Two short vertical ticks run from 0.3 to 0.42 radius above and below the centre.
        canvas.drawLine(viewWidth / 2, viewHeight / 2 - radius * 0.42f, viewWidth / 2, viewHeight / 2 - radius * 0.3f, linePaint);
        canvas.drawLine(viewWidth / 2, viewHeight / 2 + radius * 0.42f, viewWidth / 2, viewHeight / 2 + radius * 0.3f, linePaint);
        // The oval's half-width is 0.6 * radius * |0.5 - fraction|. It is 0.3 * radius at fraction
        // 0 or 1 and zero at 0.5, so the oval looks like it turns edge-on while its half-height
        // stays 0.3 * radius.
        canvas.drawOval(new RectF((int) (viewWidth / 2 - radius * 0.6f * Math.abs(0.5f - fraction)), (int) (viewHeight / 2 - radius * 0.3f), (int) (viewWidth / 2 + radius * 0.6f * Math.abs(0.5f - fraction)), (int) (viewHeight / 2 + radius * 0.3f)), linePaint);
        // draw text
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        // Centres the measured text bounds horizontally.
        int Xpos = viewWidth / 2 - textBounds.width() / 2;
        // The baseline sits at the centre minus descent plus half the full line height. For
        // example, top -40, bottom 10 and descent 8 place it 17 px below the centre.
        float Ypos = viewHeight / 2 - metrics.descent + (metrics.bottom - metrics.top) / 2;
        canvas.drawText(text, Xpos, Ypos, textPaint);

        // The sweep is drawn last, after concat rotates the canvas, so the rotation affects it
        // alone.
        if (running) {
            canvas.concat(rotateMatrix);
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, radius * 0.57f, sweepPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Parent measure specs are ignored; the size is always a square of twice the radius.
        setMeasuredDimension((int) (radius * 2f), (int) (radius * 2f));
    }

    /**
     * The string must be non-null, since onDraw reads its length.
     */
    public void setText(String s) {
        text = s;
        invalidate();
    }

    /**
     * A non-static inner class, so it reads the view's running and scanning flags directly and
     * posts updates through owner.
     */
    class RotationThread extends Thread {

        private VirusScanView owner;

        public RotationThread(VirusScanView owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            super.run();
            // Loops until stopScan clears running.
            while (running) {
                if (scanning) {
                    owner.post(new Runnable() {
                        @Override
                        public void run() {
                            // Runs on the UI thread, so rotation and rotateMatrix change only
                            // there. 360 is a multiple of 5, so the equality check always wraps
                            // the angle to 0, and one turn takes 72 steps of at least 20 ms, about
                            // 1.44 s.
                            rotation += 5;
                            if (rotation == 360) {
                                rotation = 0;
                            }
                            rotateMatrix = new Matrix();
                            rotateMatrix.setRotate(rotation, viewWidth / 2, viewHeight / 2);
                            owner.invalidate();
                        }
                    });
                    try {
                        sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
