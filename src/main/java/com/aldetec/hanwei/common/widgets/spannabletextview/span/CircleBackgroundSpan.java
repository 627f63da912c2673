/*
 * Draws a range of text over a filled circle of the given radius, centred at the span's start x on
 * the text baseline, then draws the text in textColor. getSize reports only the measured text
 * width, so the line gives the circle no extra room.
 */
package com.aldetec.hanwei.common.widgets.spannabletextview.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * 支持圆形背景 signle text background ; 支持单个文字 背景色
 */
public class CircleBackgroundSpan extends ReplacementSpan {
    public int backgroundColor;
    public int textColor;
    public int radius;

    @Override
    public final void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        paint.setColor(backgroundColor);
        canvas.drawCircle(x, y, radius, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x, y, paint);
    }

    @Override
    public final int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        return Math.round(paint.measureText(text, start, end));
    }
}
