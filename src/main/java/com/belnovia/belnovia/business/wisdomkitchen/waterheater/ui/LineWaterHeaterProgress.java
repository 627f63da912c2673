/*
 * Draws a horizontal rounded bar: a grey track across the measured width, with a gradient fill on
 * top whose width is currentCount/maxCount of the bar. onMeasure stores the size in measuredWidth
 * and measuredHeight, which onDraw then uses. setCurrentCount caps the value at maxCount and
 * redraws the view. The gradient is built once on first draw and reused after that.
 */
package com.belnovia.belnovia.business.wisdomkitchen.waterheater.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.belnovia.belnovia.R;

public class LineWaterHeaterProgress extends View {

    //默认为100
    public float maxCount = 100;
    //当前进度值
    public float currentCount;
    //View的measureW度
    public int measuredWidth;
    //View的measureH度
    public int measuredHeight;

    public Context context;

    /**
     * These hold color resource ids, not ARGB values, and are resolved in getLinearGradient;
     * changing them after the first draw has no effect because the gradient is cached.
     */
    public int startColor = R.color.color_ffca00;
    public int endColor = R.color.color_FFA200;

    public LinearGradient gradient;

    public LineWaterHeaterProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

    }

    /**
     * 获取LinearGradient，只定义一次
     */
    private LinearGradient getLinearGradient() {
        // Spans from x = 0 to the full view width, so a partial fill shows only the start of the
        // gradient; at a rate of 0.5 the fill ends at the midpoint colour. The gradient is not
        // rebuilt if the view is later resized.
        if (gradient == null) {
            gradient = new LinearGradient(0, 0, getWidth(), measuredHeight, new int[]{context.getResources().getColor(startColor), context.getResources().getColor(endColor)}, null,
                    Shader.TileMode.CLAMP);
        }

        return gradient;
    }

    public LineWaterHeaterProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

    }

    public LineWaterHeaterProgress(Context context) {
        super(context);
        this.context = context;

    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint p = new Paint();

        p.setAntiAlias(true);

        // Half the height makes both ends semicircular; for example, an 18dp bar at density 2 is
        // 36px tall, giving r = 18.
        int r = measuredHeight / 2; //圆角的半径

        //首先在底部绘制一条圆角灰色灰色线
        p.setColor(getResources().getColor(R.color.color_eeeeee));
        RectF greyRect = new RectF(0, 0, measuredWidth, measuredHeight);
        canvas.drawRoundRect(greyRect, r, r, p);

        //绘制渐变进度线
        float rate = currentCount / maxCount;
        RectF colorfulRect = new RectF(0, 0, measuredWidth * rate, measuredHeight);
        // Once a shader is set, it supplies the fill colours, so the opaque white here only
        // contributes its alpha.
        p.setColor(getResources().getColor(R.color.white));
        p.setShader(getLinearGradient());
        canvas.drawRoundRect(colorfulRect, r, r, p);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // In UNSPECIFIED mode the width becomes 0, which makes the bar invisible.
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            measuredWidth = widthSize;
        } else {
            measuredWidth = 0;
        }

        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            // Falls back to 18dp rounded to whole pixels; at density 3, 54 + 0.5 truncates to
            // 54px.
            measuredHeight = (int) (18 * getContext().getResources().getDisplayMetrics().density + 0.5f);
        } else {
            measuredHeight = heightSize;
        }

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * Neither redraws the view nor re-caps currentCount; the new maximum takes effect on the next
     * draw.
     */
    public void setMaxCount(float mMaxCount) {
        this.maxCount = mMaxCount;
    }

    public void setCurrentCount(float mCurrentCount) {

        // Only values above the maximum are capped; with maxCount 100, a value of 150 is stored as
        // 100.
        this.currentCount = mCurrentCount > maxCount ? maxCount : mCurrentCount;
        invalidate(); //重绘
    }

    public float getMaxCount() {
        return maxCount;
    }

    public float getCurrentCount() {
        return currentCount;
    }
}
