/*
 * Draws the span's drawable vertically centered on the text line rather than sitting on the
 * baseline.
 */
package com.belnovia.belnovia.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * Desc: ImageSpan居中对齐
 */
public class CenterAlignImageSpan extends ImageSpan {
    public CenterAlignImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The text midpoint is y+(ascent+descent)/2. Half the drawable height is subtracted and
        // 1px added. For example, y=100, ascent -40, descent 10 and bounds bottom 30 give
        // 85-15+1=71.
        int transY = (y + y + fm.ascent + fm.descent) / 2 - drawable.getBounds().bottom / 2 + 1;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
