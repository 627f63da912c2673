/*
 * Draws a vertical progress bar as three layers: a rounded light track, a rounded gradient bar
 * that rises from the bottom in proportion to currentCount over maxCount, and a white knob at the
 * bar's top. onMeasure stores the measured size in width and height, and onDraw takes all of its
 * geometry from those fields. The gradient shader is cached and built lazily; both setters that
 * change colours clear it and invalidate, so the next draw uses the new colours.
 */
package com.belnovia.belnovia.business.wisdomkitchen.gascooker.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.belnovia.belnovia.R;

/**
 * 竖向进度条，可设置颜色
 */
public class VerticalLineGasCookerProgress extends View {

    /**
     * 当前进度
     */
    public float currentCount;

    /**
     * 最大进度
     */
    public float maxCount = 180f;

    /**
     * These are copied from onMeasure and stay 0 until the view has been measured.
     */
    public int width, height;

    /**
     * Used only for the knob; onDraw makes a fresh Paint for the track and the bar.
     */
    public Paint paint;
    public int yellowColor;
    public int orangeColor;
    public int grayColor;
    public int whiteColor;
    public int gradientStartColor;
    public int gradientEndColor;
    public LinearGradient linearGradient;

    public VerticalLineGasCookerProgress(Context context) {
        super(context);
        initColors(context);
    }

    public VerticalLineGasCookerProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        initColors(context);
    }

    public VerticalLineGasCookerProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initColors(context);
    }

    /**
     * 初始化画笔和颜色值
     * @param context context
     */
    public final void initColors(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true);
        whiteColor = context.getResources().getColor(R.color.white);
        yellowColor = context.getResources().getColor(R.color.color_ffca00);
        orangeColor = context.getResources().getColor(R.color.color_FFA200);
        grayColor = context.getResources().getColor(R.color.color_cccccc);
        // Until a setter runs, both gradient ends are gray, so the bar draws solid gray.
        gradientStartColor = grayColor;
        gradientEndColor = grayColor;
    }

    /**
     * Built from the current colours and reused until it is set to null; the first array colour
     * sits at the top-left of the view and the second at the bottom-right.
     */
    private LinearGradient getLinearGradient(){
        if (linearGradient == null) {
            linearGradient = new LinearGradient(0, 0, getWidth(), height,
                    new int[]{gradientEndColor, gradientStartColor}, null,
                    Shader.TileMode.CLAMP);
        }
        return linearGradient;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // A radius of half the width makes both ends of the track and the bar semicircles.
        int corner = (width/2);
        paint.setColor(getResources().getColor(R.color.color_eeeeee));
        RectF backgroundRect = new RectF(width, height, 0, 0);
        canvas.drawRoundRect(backgroundRect, corner, corner, paint);

        float progress = currentCount / maxCount;
        // The top edge moves over height minus width, so the knob, whose diameter is the width,
        // stays inside the view; with width 18, height 180 and progress 90/180 = 0.5, top = 0.5 *
        // 162 = 81, and zero progress leaves a cap one width tall at the bottom.
        float top = (1 - progress) * (height - width);
        //绘制当前进度
        RectF rectF = new RectF(0, top, width, height);

        paint.setColor(getResources().getColor(R.color.white));

        paint.setShader(getLinearGradient());
        canvas.drawRoundRect(rectF, corner, corner, paint);

        this.paint.setColor(whiteColor);
        this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // The knob is centred on the bar's top cap with a radius 2 pixels short of half the width,
        // which leaves a ring of gradient around it.
        canvas.drawCircle(width/2, top + width/2, width/2 -2, this.paint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width = 0;
        int height = 0;
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            width = widthSize;
        }

        // Without an exact height the view asks for 18 dp rounded to pixels: at density 3, 0.5 +
        // 18 * 3.0 = 54.5 gives 54; an UNSPECIFIED width stays 0.
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            height = (int) (0.5f + 18 * getContext().getResources().getDisplayMetrics().density);

        } else {
            height = heightSize;
        }

        this.width = width;
        this.height = height;
        setMeasuredDimension(width, height);
    }

    public void setColorChange(boolean isZero) {
        if (isZero) {
            gradientStartColor = grayColor;
            gradientEndColor = grayColor;
        } else {//黄色
            gradientStartColor = yellowColor;
            gradientEndColor = orangeColor;
        }
        // 颜色变了，渐变需重新生成
        linearGradient = null;
        invalidate();
    }

    public float getCurrentCount() {
        return currentCount;
    }

    /**
     * Values above maxCount are clamped and lower ones are not; every call also switches to the
     * yellow-orange gradient, undoing an earlier setColorChange(true).
     */
    public void setCurrentCount(float currentCount) {
        if (currentCount > maxCount) {
            currentCount = maxCount;
        }
        this.currentCount = currentCount;
        gradientStartColor = yellowColor;
        gradientEndColor = orangeColor;
        linearGradient = null;
        invalidate();
    }

    public float getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(float maxCount) {
        // Neither invalidates nor re-clamps currentCount, so the new maximum takes effect at the
        // next draw.
        this.maxCount = maxCount;
    }
}
