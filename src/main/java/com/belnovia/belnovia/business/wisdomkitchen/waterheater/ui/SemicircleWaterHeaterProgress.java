package com.belnovia.belnovia.business.wisdomkitchen.waterheater.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * 热水器温度半圆表盘：底色圆面上画灰色半圆轨道，按进度（0-100，即 35-60℃，每度 4）画从左色到右色的渐变弧，
 * 两端标出最低、最高温度。关机和离线页把几种颜色换成灰色后调用 invalidate 重画。
 */
public class SemicircleWaterHeaterProgress extends View {
    private static final float STROKE_DP = 12f;
    private static final float LABEL_SP = 12f;
    private static final int MIN_TEMPERATURE = 35;
    private static final int MAX_TEMPERATURE = 60;

    /** 表盘圆面的颜色（颜色值，不是资源 id） */
    public int backgroundColor = Color.WHITE;
    /** 两端温度刻度文字的颜色 */
    public int temperatureTextColor = Color.parseColor("#FF333333");
    /** 表盘下方提示文字的颜色 */
    public int temperatureTipsTextColor = Color.parseColor("#FF999999");
    /** 渐变弧起点（低温端）的颜色 */
    public int temperatureLeftColor = Color.parseColor("#FFFFCA00");
    /** 渐变弧终点（高温端）的颜色 */
    public int temperatureRightColor = Color.parseColor("#FFFFA200");

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private int progress;

    public SemicircleWaterHeaterProgress(Context context) {
        this(context, null);
    }

    public SemicircleWaterHeaterProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SemicircleWaterHeaterProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float stroke = STROKE_DP * context.getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.parseColor("#FFEEEEEE"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(stroke);
        backgroundPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(LABEL_SP * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * 设置进度，超出 0-100 的值按边界处理。
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = trackPaint.getStrokeWidth() / 2f;
        float labelHeight = textPaint.getTextSize() * 1.5f;
        float radius = Math.min(getWidth() / 2f, getHeight() - labelHeight) - half;
        if (radius <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() - labelHeight;
        backgroundPaint.setColor(backgroundColor);
        canvas.drawCircle(cx, cy, radius - half, backgroundPaint);
        arcBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(arcBounds, 180f, 180f, false, trackPaint);
        if (progress > 0) {
            progressPaint.setShader(new LinearGradient(cx - radius, 0, cx + radius, 0,
                    temperatureLeftColor, temperatureRightColor, Shader.TileMode.CLAMP));
            canvas.drawArc(arcBounds, 180f, 180f * progress / 100f, false, progressPaint);
        }
        float baseline = cy + textPaint.getTextSize() * 1.2f;
        textPaint.setColor(temperatureTextColor);
        canvas.drawText(MIN_TEMPERATURE + "℃", cx - radius, baseline, textPaint);
        canvas.drawText(MAX_TEMPERATURE + "℃", cx + radius, baseline, textPaint);
        textPaint.setColor(temperatureTipsTextColor);
        canvas.drawText((MIN_TEMPERATURE + progress / 4) + "℃", cx, baseline, textPaint);
    }
}
