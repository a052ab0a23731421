/*
 * Draws a battery: a rounded outline, a fill proportional to level, a percentage label, and a tip
 * on the right. When power is plugged in it also draws a plug icon, and for AC or USB below 100 a
 * pulsing block over the empty part. Sizes and colors come from styleable attributes, with
 * density-scaled defaults, and are read once in the constructor. An endless animator sweeps
 * pulseAlpha and invalidates on every frame until the view is detached. setPower and setPluged
 * update state and request a redraw; setPluged also decodes the icon that onDraw draws.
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
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.BatteryManager;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.kean.supercleaner.R;

/**
 * 电池视图View
 */
public class BatteryView extends View {
    private int levelColor;  //电量 颜色
    private int outlineColor;  //电池外框 颜色
    private float bodyWidth;  //电池主体  长度
    private float bodyHeight;    //电池主体  高度
    private float tipWidth;  //电池头        长度
    private float tipHeight;  //电池头        高度
    private float strokeWidth;  //画笔宽度
    private float padding;  //电池内芯与电池外框的距离
    private Paint outlinePaint;//电池外框画笔
    private Paint tipPaint;//电池头画笔
    private Paint levelPaint;//电量画笔
    private Paint textPaint;//电量百分比文字画笔

    /**
     * Starts at 10 until setPower is called; setPower raises negative values to 0.
     */
    private int level = 10;//电量
    private ValueAnimator animator; //充电动画

    private Paint chargingPaint;//充电时 电量画笔
    private int chargingColor; //充电动画 颜色
    /**
     * BatteryManager plugged constant; 0 means no power source, and onDraw draws the icon only
     * when this is above 0.
     */
    private int pluggedType;//当前充电方式
    private Bitmap pluggedIcon; //根据充电方式选择 icon

    float density; //适配 不同尺寸手机
    private Handler handler;
    private int viewWidth;
    private int viewHeight;
    /**
     * Latest animator value, 0 to 255, applied to chargingPaint on each draw.
     */
    private int pulseAlpha;

    public BatteryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BatteryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        //适配 不同尺寸手机
        density = getResources().getDisplayMetrics().density;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BatteryView);
        levelColor = typedArray.getColor(R.styleable.BatteryView_batteryLevelColor, Color.parseColor("#ffffff"));
        chargingColor = typedArray.getColor(R.styleable.BatteryView_batteryChargingColor, Color.parseColor("#ffffff"));
        outlineColor = levelColor; //电池外框颜色与电量颜色相同
        // COMPLEX_UNIT_PX returns the value unchanged, so the default is density times 100 px, for
        // example 300 px at density 3.
        float defaultBodyWidth = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX, density * 100,
                getResources().getDisplayMetrics());
        bodyWidth = typedArray.getDimension(R.styleable.BatteryView_batteryBodyWidth, defaultBodyWidth);
        float defaultBodyHeight = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX, density * 50,
                getResources().getDisplayMetrics());
        bodyHeight = typedArray.getDimension(R.styleable.BatteryView_batteryBodyHeight, defaultBodyHeight);
        float defaultStrokeWith = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX, density * 2,
                getResources().getDisplayMetrics());
        strokeWidth = typedArray.getDimension(R.styleable.BatteryView_batteryStrokeWidth, defaultStrokeWith);
        float defaultPadding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX, density * 5,
                getResources().getDisplayMetrics());
        padding = typedArray.getDimension(R.styleable.BatteryView_batteryPadding, defaultPadding);
        // Derived from the resolved body height and stroke width, so attribute overrides carry
        // into the tip size.
        tipHeight = bodyHeight / 4;
        tipWidth = strokeWidth;
        typedArray.recycle();   //回收typedArray
        outlinePaint = new Paint();
        outlinePaint.setColor(outlineColor);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(strokeWidth);
        // The copy keeps the outline color and stroke width; only the style changes to FILL.
        tipPaint = new Paint(outlinePaint);
        tipPaint.setStyle(Paint.Style.FILL);
        levelPaint = new Paint();
        levelPaint.setColor(levelColor);
        levelPaint.setStyle(Paint.Style.FILL);
        // Starts from the outline paint, then switches to green and a text size of 24 times
        // density, which is 72 px at density 3.
        textPaint = new Paint(outlinePaint);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.GREEN);
        textPaint.setTextSize(24 * density);
        textPaint.setStrokeWidth(1);
        textPaint.setTextAlign(Paint.Align.CENTER);
        handler = new Handler();

        // 透明度在 0-255 之间循环变化
        animator = ValueAnimator.ofInt(0, 255);
        animator.setRepeatCount(ValueAnimator.INFINITE); // 无限次
        animator.setInterpolator(new LinearInterpolator());  //均速 线性变化
        // With the default RESTART mode, alpha rises from 0 to 255 over each second and then jumps
        // back to 0.
        animator.setDuration(1000);  //设置 动画时长
        //更新监听
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                pulseAlpha = (int) animation.getAnimatedValue();
                // 重画会实时调用 ondraw方法,设置 chargingPaint的 透明度
                invalidate();
            }
        });
        // 开始前 记得 设置好 监听  开始之前设置
        animator.start();
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        //清空动画
        if (animator != null) {
            // Stops the updates, so the listener no longer invalidates the view once it is
            // detached.
            animator.cancel();
        }
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        // dx and dy below center the body, tip and padding in the measured size; for example width
        // 500, body 300, tip 6, padding 15 and stroke 6 give dx = (500-300-6-30-12)/2 = 76.
        super.onDraw(canvas);
        //计算左边距,使整体内容居中
        float dx = (getMeasuredWidth() - bodyWidth - tipWidth - 2 * padding - 2 * strokeWidth) / 2;
        //计算上边距,使整体内容居中
        float dy = (getMeasuredHeight() - bodyHeight - tipHeight - 2 * padding - 2 * strokeWidth) / 2;
        //电池主体矩形
        RectF boxRectF = new RectF(dx, dy, bodyWidth + dx, bodyHeight + dy);
        //绘制电池外框
        canvas.drawRoundRect(boxRectF, 10, 10, outlinePaint);
        // Integer level over 100 as a float, for example 45 gives 0.45. At level 0 the block below
        // is skipped, so the fill, pulse, icon and percentage text are all left out.
        float perent = (float) this.level / 100;
        // 画电量
        if (perent != 0) {
            float left = dx + padding;//电量距离左侧
            float top = dy + padding;//电量距离顶部
            // Fill width inside the padding. With body 300 and padding 15, level 5 gives 13.5.
            float levelWidth = (bodyWidth - 2 * padding) * perent;
            if (levelWidth < 0) {
                levelWidth = 0;
            }
            float right = left + levelWidth;//电量占据width  %
            // The inner area is inset by padding on every side, so its height is bodyHeight minus
            // 2 * padding.
            float bottom = top + bodyHeight - 2 * padding;//距离底部
            RectF levelRectF = new RectF(left, top, right, bottom);
            canvas.drawRect(levelRectF, levelPaint);  //画电量
            // 画 充电动画，电量已满时不需要
            if (level < 100) {
                // Other plugged types, such as wireless, still get the icon but no pulse.
                if (pluggedType == BatteryManager.BATTERY_PLUGGED_AC || pluggedType == BatteryManager.BATTERY_PLUGGED_USB) {
                    // Created once and reused; chargingColor is fixed at construction, so only
                    // alpha changes from frame to frame.
                    if (chargingPaint == null) {
                        chargingPaint = new Paint(levelPaint);
                        chargingPaint.setStyle(Paint.Style.FILL);
                        chargingPaint.setColor(chargingColor);
                    }
                    chargingPaint.setAlpha(pulseAlpha);
                    // 充电动画从电量的右边开始画，到电池内芯最右边为止
                    float chargingRight = bodyWidth - 2 * padding + left;
                    // Runs from the fill's right edge to the inner area's right edge, so the pulse
                    // covers only the empty part; at level 45 with an inner width of 270 it is
                    // 148.5 wide.
                    RectF rectF = new RectF(right, top, chargingRight, bottom);
                    canvas.drawRect(rectF, chargingPaint);
                }
            }
            // 如果插入了电源，则添加电源图标
            if (pluggedType > 0) {
                // 加上 真正电池最右边 - 2*padding + 50
                float iconLeft = left + (bodyWidth - 2 * padding) + 50;
                //设置icon目标矩形
                int width = pluggedIcon.getWidth();
                // pluggedType is only changed by setPluged, which assigns pluggedIcon in every
                // branch, so the bitmap is already set whenever this branch runs.
                int height = pluggedIcon.getHeight();
                //原始矩形
                Rect src = new Rect(0, 0, width, height);

                // iconLeft is 50 px past the inner right edge, which lies padding inside the body,
                // so with padding 15 the icon starts 35 px right of the body; the bitmap is
                // stretched to the inner height and to its own width plus 50.
                RectF rectF = new RectF(iconLeft, top,
                        iconLeft + width + 50, bottom);
                //画充电图标
                canvas.drawBitmap(pluggedIcon, src, rectF, levelPaint);
            }
            //先计算文字的高度，让文字的中心点跟进度条的中心在同一直线上
            Paint.FontMetrics fm = textPaint.getFontMetrics();  //得到文字的度量类
            // FontMetrics top is negative and bottom positive, so this centers the text
            // vertically; for example centerY 150, top -60 and bottom 16 give a baseline of 150 +
            // 30 - 8 = 172.
            int baseline = (int) (boxRectF.centerY() - fm.top / 2 - fm.bottom / 2);
            String txt = level + "%";
            canvas.drawText(txt, boxRectF.centerX(), baseline, textPaint);
        }
        //绘制电池头
        float left = dx + bodyWidth;
        // The tip starts at the body's right edge and is centered on the body; for example body
        // height 150 and tip height 37.5 put its top at dy + 56.25.
        float top = dy + (bodyHeight / 2) - (tipHeight / 2);
        float right = left + tipWidth;
        float bottom = top + tipHeight;
        RectF tipRectF = new RectF(left, top, right, bottom);
        canvas.drawRoundRect(tipRectF, 5, 5, tipPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    /**
     * 设置充电方式
     * 充电icon
     *
     * @param pluged 根据不同的充电类型 显示不同的 icon
     */
    public void setPluged(int pluged) {
        this.pluggedType = pluged;
        // Each call decodes a new bitmap; 0 takes the default branch, so an icon is decoded even
        // when nothing is plugged, but onDraw does not draw it then.
        switch (pluged) {
            case BatteryManager.BATTERY_PLUGGED_AC://代表充电器充电
                pluggedIcon = BitmapFactory.decodeResource(getResources(),
                        R.mipmap.icon_socket);
                break;
            case BatteryManager.BATTERY_PLUGGED_USB://代表USB充电
                pluggedIcon = BitmapFactory.decodeResource(getResources(),
                        R.mipmap.icon_usb);
                break;
            default: //其他充电方式或没有充电
                pluggedIcon = BitmapFactory.decodeResource(getResources(),
                        R.mipmap.icon_unkonwn);
                break;
        }
        invalidate();//重画
    }

    /**
     * 设置电量值，小于0时按0处理
     */
    public void setPower(int level) {
        this.level = level;
        if (level < 0) {
            this.level = 0;
        }
        invalidate();//重画
    }

}
