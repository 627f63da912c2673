/*
 * A text view that paints its text itself, optionally through a linear gradient made from a color
 * array. onDraw does not call the parent draw, so its single drawText call is the only text that
 * appears, centered by the measured text bounds.
 */
package com.aldetec.hanwei.common.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class GradientTextView extends AppCompatTextView {
    public int[] colorArray;
    public TextPaint textPaint;
    public int gradientWidth = 0;
    public Rect textBounds = new Rect();

    public GradientTextView(Context context) {
        super(context);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Read on each draw, so the gradient follows the current measured size.
        gradientWidth = getMeasuredWidth();
        textPaint = getPaint();
        String text = getText().toString();
        //获得文字所占的矩形大小
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        if (colorArray != null) {
            // The gradient runs vertically from y 0 to a distance equal to the view width and
            // repeats past it.
            LinearGradient linearGradient = new LinearGradient(0, 0, 0, gradientWidth, colorArray,
                    null, Shader.TileMode.REPEAT);
            textPaint.setShader(linearGradient);
        }
        //设置居中
        float x = (getMeasuredWidth() / 2 - textBounds.width() / 2);
        // drawText takes a baseline, so half the text height is added below the center; e.g. 50 px
        // height and 20 px text give y = 35.
        float y = (getMeasuredHeight() / 2) + textBounds.height() / 2;
        canvas.drawText(text, x, y, textPaint);
    }

    public void setColorArray(int[] colorArray) {
        try {
            this.colorArray = colorArray;
            // Forces a redraw so the new colors are applied in the next onDraw.
            invalidate();
        } catch (Exception e) {
        }
    }
}
