/*
 * Draws a range of text on a rounded rectangle that is as wide as the measured text and runs from
 * the line's top to its bottom, with corners of cornerRadius, then draws the text over it in
 * textColor. getSize returns the same width rounded, so the background adds no horizontal space.
 */
package com.aldetec.hanwei.common.widgets.spannabletextview.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class RoundedBackgroundSpan extends ReplacementSpan {
    public int backgroundColor;
    public int textColor;
    public int cornerRadius;

    @Override
    public final void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        // The width is not rounded here: text measuring 40.4 px gets a 40.4 px rectangle, while
        // getSize reports 40.
        RectF rect = new RectF(x, top, x + paint.measureText(text, start, end), bottom);
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x, y, paint);
    }

    @Override
    public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return Math.round(paint.measureText(text, start, end));
    }
}
