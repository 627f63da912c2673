package com.belnovia.belnovia.business.wisdomkitchen.ranglehood.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 半圆形进度条：灰色半圆底，橙色弧按进度（0-100）从左端顺时针画出。油烟机档位和燃气灶计时面板共用。
 */
public class SemicircleLampblackMachineProgress extends View {
    private static final float STROKE_DP = 10f;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private double progress;

    public SemicircleLampblackMachineProgress(Context context) {
        this(context, null);
    }

    public SemicircleLampblackMachineProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SemicircleLampblackMachineProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float stroke = STROKE_DP * context.getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.parseColor("#FFE5E5E5"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setColor(Color.parseColor("#FFFFA200"));
    }

    /**
     * 设置进度，超出 0-100 的值按边界处理。
     */
    public void setProgress(double progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public double getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = trackPaint.getStrokeWidth() / 2f;
        float radius = Math.min(getWidth() / 2f, getHeight()) - half;
        if (radius <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() - half;
        arcBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(arcBounds, 180f, 180f, false, trackPaint);
        if (progress > 0) {
            canvas.drawArc(arcBounds, 180f, (float) (180f * progress / 100d), false, progressPaint);
        }
    }
}
