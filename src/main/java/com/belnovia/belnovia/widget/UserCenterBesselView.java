/*
 * Fills a shape whose top edge is a downward quadratic curve and whose bottom edge is the view's
 * bottom, in a light gray that setBgColor can change. onSizeChanged stores the size that onDraw
 * uses for the curve.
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
 * desc   : "我的"页面使用的贝塞尔曲线控件
 */
public class UserCenterBesselView extends View {

    public Paint fillPaint;
    public Path curvePath;
    public float viewWidth, viewHeight;

    public UserCenterBesselView(Context context) {
        super(context);
        initPaint();
    }

    public UserCenterBesselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }


    public void initPaint() {
        fillPaint = new Paint();
        fillPaint.setColor(Color.parseColor("#F8F8F8"));
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        curvePath = new Path();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        curvePath.moveTo(0, 0);
        // The control point sits 1.8 heights below the top middle, and a quadratic curve reaches
        // half that depth, so with a height of 100 the curve dips to 90.
        curvePath.quadTo(viewWidth / 2, viewHeight * 1.8f, viewWidth, 0);
        // The path then runs down the right edge and back along the bottom, closing the filled
        // area.
        curvePath.lineTo(getWidth(), getHeight());
        curvePath.lineTo(0, getHeight());
        curvePath.close();
        canvas.drawPath(curvePath, fillPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = widthMeasureSpec;
        int height = heightMeasureSpec;
        setMeasuredDimension(width, height);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Kept as floats for the curve math in onDraw.
        viewWidth = w;
        viewHeight = h;
    }

    public void setBgColor(int colorInt) {
        try {
            // invalidate() redraws the shape with the new color.
            fillPaint.setColor(colorInt);
            invalidate();
        } catch (Exception e) {
        }
    }
}
