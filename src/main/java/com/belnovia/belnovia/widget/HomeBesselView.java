/*
 * Paints a filled curved shape hanging from the top edge in a colour that can be changed. The path
 * runs from the top-left corner to the top-right corner along a quadratic curve. That curve's
 * control point sits at twice the view height below the centre, so the curve's lowest point
 * touches the bottom edge at the middle. Sizes come from onSizeChanged, and setBgColor changes the
 * fill and requests a redraw.
 */
package com.belnovia.belnovia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * * desc   :首页背景
 */

public class HomeBesselView extends View {

    public float viewWidth;
    public float viewHeight;
    public Path path;
    public Paint paint;

    public HomeBesselView(Context context) {
        super(context);
        initPaint();
    }

    public HomeBesselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setColor(Color.parseColor("#F44614"));
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);       //抗锯齿
        path = new Path();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        path.reset();
        path.moveTo(0, 0);
        // At the curve's midpoint y = 0.25*0 + 0.5*2h + 0.25*0 = h. For a view 200 tall, the
        // control point is at 400 and the midpoint is at 200, the bottom edge.
        path.quadTo(viewWidth / 2, viewHeight * 2, viewWidth, 0);
        canvas.drawPath(path, paint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Stored as floats for the path arithmetic in onDraw.
        viewWidth = w;
        viewHeight = h;
    }

    /**
     * 动态改变背景颜色
     *
     * @param color 颜色
     */
    public void setBgColor(int color) {
        // invalidate makes the new colour appear on the next draw.
        try {
            paint.setColor(color);
            invalidate();
        } catch (Exception ignored) {

        }
    }


}
