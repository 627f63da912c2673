/*
 * Draws a horizontal progress bar with a speech bubble above its current end that shows a price
 * text. onSizeChanged builds the straight track path and hands it to the shared PathMeasure.
 * onDraw then multiplies the measured length by progress, draws the track and the covered segment,
 * and places an arrow and a rounded box at that point. setProgress clamps the fraction, rebuilds
 * the bubble text and requests a redraw, so it may run before or after layout. Until the first
 * size change the measure holds no path and its length is 0.
 */
package com.belnovia.belnovia.business.bargain.mine.ui;

import common.util.math.outline.FloatOutline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.syverio.commonutilslib.UiUtil;

import app.text.LogUtils;

public class BubbleProgressView extends View {
    public Paint progressPaint;
    public Paint bubblePaint;
    public Paint textPaint;
    public float progress = 0f; //进度值
    /* 进度条的画笔参数 */
    public float strokeWidth; //画笔宽度
    /* 小三角的半宽 */
    public float arrowHalfWidth;
    /* 圆角半径 */
    public float cornerRadius;
    /* 文本内边距 */
    public float padding;
    /* 文本大小 */
    public float textSize;
    public Path trackPath;           //轨迹
    public Path progressPath;        //进度条
    public Path bubblePath;          // 气泡
    /**
     * Read once in the constructor. If textPaint's size changes later this must be refreshed, or
     * the vertical centering in onDraw uses stale values.
     */
    public Paint.FontMetricsInt fontMetrics; //文字度量
    public String priceText = "当前价格¥0"; // 气泡文本

    public int trackColor;          // 轨迹颜色
    public int progressColor;       // 进度颜色


    /**
     * Measures trackPath once onSizeChanged sets it. onDraw uses it both to cut the progress
     * segment and to find the bubble's anchor point.
     */
    public PathMeasure pathMeasure;

    public BubbleProgressView(Context context) {
        this(context, null);
    }

    public BubbleProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        /* 初始化参数 */
        this.strokeWidth = UiUtil.dp2px(context, 6);
        this.arrowHalfWidth = UiUtil.dp2px(context, 3);
        this.cornerRadius = UiUtil.dp2px(context, 5);
        this.padding = UiUtil.dp2px(context, 15);
        this.textSize = UiUtil.sp2px(context, 12);
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);

        bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bubblePaint.setStrokeCap(Paint.Cap.ROUND);
        bubblePaint.setStyle(Paint.Style.FILL);
        bubblePaint.setStrokeJoin(Paint.Join.ROUND);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStrokeWidth(1);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setColor(Color.parseColor("#FFFFFF"));
        textPaint.setTextSize(this.textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);

        trackPath = new Path();
        progressPath = new Path();
        bubblePath = new Path();

        pathMeasure = new PathMeasure();
        this.trackColor = Color.parseColor("#FD9881");
        this.progressColor = Color.parseColor("#FF6F27");
        bubblePaint.setColor(Color.parseColor("#FF4A5C"));
        this.fontMetrics = textPaint.getFontMetricsInt();
    }


    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For example, a 1080 px wide view has a track from x = 30 to 1050 with length 1020.
        // Progress 0.5 then gives 510, and the bubble anchors at x = 540.
        float progressLength = pathMeasure.getLength() * progress;
        // getSegment appends to its destination, so the progress path is cleared on every frame
        // before it is filled again.
        progressPath.reset();
        progressPaint.setColor(trackColor);
        canvas.drawPath(trackPath, progressPaint);
        pathMeasure.getSegment(0, progressLength, progressPath, true);
        progressPaint.setColor(progressColor);
        canvas.drawPath(progressPath, progressPaint);
        //计算文字的宽度
        Rect textRect = new Rect();
        textPaint.getTextBounds(priceText, 0, priceText.length(), textRect);
        // padding is added once to each dimension. Because the text is drawn centered in the box,
        // it ends up split evenly between both sides.
        int textInRectHeight = (int) (textRect.height() + padding);
        int textInRectWidth = (int) (textRect.width() + padding);
        bubblePath.reset();

        float[] positions = new float[2];
        float[] tangentLine = new float[2];
        // The anchor is the point on the track at the end of the filled length. The arrow built
        // next has its tip strokeWidth above that point and its base arrowHalfWidth higher and 2 *
        // arrowHalfWidth wide, so it points down at the bar.
        pathMeasure.getPosTan(progressLength, positions, tangentLine);
        // 初始化3角坐标
        bubblePath.moveTo(positions[0], positions[1] - strokeWidth);
        bubblePath.lineTo(positions[0] + arrowHalfWidth, positions[1] - arrowHalfWidth - strokeWidth);
        bubblePath.lineTo(positions[0] - arrowHalfWidth, positions[1] - arrowHalfWidth - strokeWidth);
        bubblePath.close();

        // The box sits directly on the arrow's base and is textInRectHeight tall. Its left edge
        // moves left by progress times the box width: at progress 0 it starts just left of the
        // arrow, and at progress 1 it lies a full box width further left.
        RectF rectF = new RectF(positions[0] - arrowHalfWidth - cornerRadius / 2f - progress * textInRectWidth,
                positions[1] - arrowHalfWidth - strokeWidth - textInRectHeight,
                FloatOutline.combine(1f, progress, textInRectWidth, positions[0] + arrowHalfWidth + cornerRadius / 2f),
                positions[1] - arrowHalfWidth - strokeWidth);
        bubblePath.addRoundRect(rectF, cornerRadius, cornerRadius, Path.Direction.CW);
        //画气泡背景
        canvas.drawPath(bubblePath, bubblePaint);
        //画气泡上的文字
        int baseline = (fontMetrics.bottom - fontMetrics.ascent) / 2 - fontMetrics.bottom;
        // The baseline offset moves the text from the box center so the glyphs sit vertically
        // centered. For example, with bottom 3 and ascent -11 the offset is (3 + 11) / 2 - 3 = 4,
        // so the baseline lies 4 px below centerY.
        canvas.drawText(priceText, rectF.centerX(), rectF.centerY() + baseline, textPaint);
    }


    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        trackPath.reset();
        // The track is inset 30 px from each side and raised two stroke widths above the bottom
        // edge. The measure is reset here so that lengths follow the new width.
        trackPath.moveTo(30, h - strokeWidth * 2);
        trackPath.lineTo(w - 30, h - strokeWidth * 2);
        pathMeasure.setPath(trackPath, false);
        invalidate();
    }

    /*
     * 设置进度
     */
    public void setProgress(float progress, String price) {
        // Out-of-range input is clamped, so -0.2 becomes 0 and 1.5 becomes 1.
        if (progress <= 0) {
            this.progress = 0;
        } else if (progress >= 1) {
            this.progress = 1;
        } else {
            this.progress = progress;
        }
        // The price is joined with the fixed label and unit into the bubble text, which onDraw
        // measures and draws on the next pass.
        this.priceText = LogUtils.concatThree("当前价格", price, "元");
        invalidate();
    }
}
