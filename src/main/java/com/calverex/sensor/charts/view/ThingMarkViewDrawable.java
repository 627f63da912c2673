package com.calverex.sensor.charts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * The marker bubble over a chart point: a rounded box with the value and its unit on the first
 * line and the time below. A point the chart filled in (not measured) is drawn half transparent.
 */
public class ThingMarkViewDrawable extends Drawable {
    private static final int INFERRED_ALPHA = 0x80;
    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDescPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float mRadius;
    private String mValue = "";
    private String mUnit = "";
    private String mDesc = "";
    private int mPadding;
    private boolean mReal = true;

    public ThingMarkViewDrawable(Context context) {
        mBgPaint.setStyle(Paint.Style.FILL);
    }

    public void setBackgroundColor(int color) {
        mBgPaint.setColor(color);
    }

    public void setBubbleRadius(float radius) {
        mRadius = radius;
    }

    public void setBubbleText(String value, String unit, String desc, int valueTextSize, int descTextSize,
                              int valueTextColor, int descTextColor, int padding) {
        mValue = value == null ? "" : value;
        mUnit = unit == null ? "" : unit;
        mDesc = desc == null ? "" : desc;
        mValuePaint.setTextSize(valueTextSize);
        mValuePaint.setColor(valueTextColor);
        mDescPaint.setTextSize(descTextSize);
        mDescPaint.setColor(descTextColor);
        mPadding = padding;
    }

    public void setDataStatus(boolean real) {
        mReal = real;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int alpha = mReal ? 0xFF : INFERRED_ALPHA;
        mRect.set(bounds);
        canvas.drawRoundRect(mRect, mRadius, mRadius, mBgPaint);
        mValuePaint.setAlpha(alpha);
        mDescPaint.setAlpha(alpha);
        float x = bounds.left + mPadding;
        float valueBaseline = bounds.top + mPadding - mValuePaint.ascent();
        canvas.drawText(mValue, x, valueBaseline, mValuePaint);
        canvas.drawText(mUnit, x + mValuePaint.measureText(mValue), valueBaseline, mDescPaint);
        float descBaseline = valueBaseline + mValuePaint.descent() - mDescPaint.ascent();
        canvas.drawText(mDesc, x, descBaseline, mDescPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mBgPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mBgPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
