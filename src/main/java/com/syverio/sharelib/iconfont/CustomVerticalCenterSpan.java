/*
 * Replacement span that draws its own characters with a copy of the line's paint, moving the
 * baseline so the glyphs' ascent-to-descent box sits centred in the line's top-to-bottom box;
 * getSize reports the measured text width.
 */
package com.syverio.sharelib.iconfont;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

public class CustomVerticalCenterSpan extends ReplacementSpan {

    @Override
    public final void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top,
            int y, int bottom, @NonNull Paint paint) {
        text = text.subSequence(start, end);

        TextPaint textPaint = new TextPaint(paint);
        textPaint.setTextSize(paint.getTextSize());
        Paint.FontMetricsInt paintFMI = textPaint.getFontMetricsInt();
        // Baseline shift is the glyph-box centre minus the line centre, using integer division;
        // e.g. y=45, ascent=-30, descent=8, top=0, bottom=60 gives (53+15)/2=34 against 30, so
        // yPos=41.
        int yPos = y - ((y + paintFMI.descent + y + paintFMI.ascent) / 2 - (bottom + top) / 2);

        canvas.drawText(text.toString(), x, yPos, textPaint);

    }

    @Override
    public final int getSize(@NonNull Paint paint, CharSequence text, int start, int end,
            Paint.FontMetricsInt fm) {
        text = text.subSequence(start, end);
        TextPaint textPaint = new TextPaint(paint);
        textPaint.setTextSize(paint.getTextSize());

        int size = (int) textPaint.measureText(text.toString());
        return size;
    }
}
