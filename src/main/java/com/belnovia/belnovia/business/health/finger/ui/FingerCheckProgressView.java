/*
 * Draws a circle filled with a blue radial gradient and lays over it a pie wedge in the progress
 * colour whose sweep shrinks as progress rises. onSizeChanged fixes the radius, and setProgress
 * turns a scale into degrees and schedules a redraw. onDraw reuses one Paint and builds the
 * gradient and wedge bounds on first draw.
 */
package com.belnovia.belnovia.business.health.finger.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.belnovia.belnovia.R;

public class FingerCheckProgressView extends View {

    public int primaryColor;
    public int progressColor;

    public int size;
    public Paint paint;
    public RectF arcRect;
    public RadialGradient gradient;// 渐变

    /**
     * Degrees per progress unit: a scale of 100 gives 180 degrees.
     */
    public float progressScale = 1.8f;

    public int progressValue = 0;

    public FingerCheckProgressView(Context context) {
        this(context, null);
    }

    public FingerCheckProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FingerCheckProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 默认配置
        @SuppressLint("Recycle")
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.Finger_Check_Progress_View, defStyleAttr, 0);
        // Indices 0 and 3 of the styleable array give the circle and wedge colours, with resource
        // colours as defaults.
        primaryColor = typedArray.getColor(0, ContextCompat.getColor(getContext(), R.color.alivc_blue));
        progressColor = typedArray.getColor(3, ContextCompat.getColor(getContext(), R.color.color_ffffff));
        typedArray.getInt(1, 100);
        typedArray.getInt(2, 3);
        typedArray.recycle();// TypedArray使用完后需要recycle
        paint = new Paint();
    }

    @SuppressLint({"DrawAllocation", "DrawAllocation"})
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(primaryColor);
        paint.setAntiAlias(true);
        if (gradient == null) {
            // Centred at (size, size) with radius size, so it spans the whole circle; built once
            // from the size at first draw.
            gradient = new RadialGradient(size, size, size, 0xFF067FF2, 0xFF0EB6FA, Shader.TileMode.CLAMP);
        }
        paint.setShader(gradient);
        // 绘制圆形
        canvas.drawCircle(size, size, size, paint);
        paint.setColor(progressColor);
        if (arcRect == null) {
            arcRect = new RectF(0, 0, size * 2, size * 2);
        }
        // The shader is removed so the wedge is painted in plain progressColor instead of the
        // gradient.
        paint.setShader(null);
        // The wedge starts at three o'clock and sweeps clockwise 270 minus progressValue degrees,
        // joined to the centre. A scale of 50 gives a progressValue of 90 and leaves a 180-degree
        // wedge.
        canvas.drawArc(arcRect, 0, (270 - progressValue), true, paint);

    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // size is half the smaller side of the view: the circle's centre and radius.
        size = (Math.min(w, h)) / 2;
    }

    /**
     * 设置进度
     */
    public void setProgress(int scale) {
        // Truncated to int: a scale of 33 gives 59.4, stored as 59.
        progressValue = (int) (scale * progressScale);
        postInvalidate();
    }
}
