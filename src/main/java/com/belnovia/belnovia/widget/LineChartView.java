/*
 * Draws a line chart from label and value lists supplied through setXValues and setYValues. onDraw
 * uses the size cached in onLayout. It fills a background band, then draws the polyline, a drop
 * line from each point to the baseline, a dot at each point, the value above each point, and the x
 * label below the baseline. The vertical scale comes from maxY, which setYValues can only raise.
 * xValues needs at least as many entries as yValues, because labels are read at each value index.
 */
package com.belnovia.belnovia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * * desc   : 折线图
 */

public class LineChartView extends View {
    public Paint xLabelPaint;//横坐标
    public Paint yLabelPaint;//折点值显示
    public Paint borderPaint;//边框
    public Paint linePaint;//折线
    public Paint gridPaint;//网格
    public Paint pointPaint;//折点
    public Paint backgroundPaint;//背景

    public List<String> xValues = new ArrayList<>();//条目标签
    public List<Integer> yValues = new ArrayList<>();//折点值

    public int viewWidth;//视图宽度
    public int viewHeight;//视图高度
    public int xStep = 130;//设置x坐标轴每个间隔的长度
    /**
     * Field initialisers run after the super constructor, so getContext() already works in dpToPx
     * and spToPx.
     */
    public int leftPadding = dpToPx(20);//第一个表格距离view左边的padding值
    public int startX;//起始x坐标
    public int bottomPadding = dpToPx(30);//底部留白
    public int yLabelTextSize = spToPx(16);//设置上边标签字体大小
    public int xLabelTextSize = spToPx(12);//设置下边标签字体大小
    /**
     * Starts at 26 and is raised only by setYValues, so sets whose values stay below 26 are scaled
     * against 26.
     */
    public float maxY = 26;//Y轴最大值
    public float minY = 1;//Y轴最小值
    /**
     * Radius in raw pixels, not dp.
     */
    public int pointRadius = 8;//折点半径

    public LineChartView(Context context) {
        this(context, null);
    }


    public LineChartView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //网格画笔
        int gridLineColor = Color.parseColor("#FFC5C0");
        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setColor(gridLineColor);
        gridPaint.setStrokeWidth(2);
        gridPaint.setStyle(Paint.Style.STROKE);

        //折线画笔
        int lineColor = Color.parseColor("#F3A500");
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(3);
        linePaint.setStyle(Paint.Style.STROKE);

        //折点画笔
        int pointColor = Color.parseColor("#EE1F0E");
        pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaint.setColor(pointColor);
        pointPaint.setStyle(Paint.Style.FILL);

        //背景画笔
        int backgroundColor = Color.parseColor("#fbfbfb");
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.FILL);

        //折点值显示画笔
        int xLabelColor = Color.parseColor("#cccccc");
        yLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        yLabelPaint.setColor(xLabelColor);
        yLabelPaint.setTextSize(yLabelTextSize);
        yLabelPaint.setStrokeWidth(2);

        //条目标签画笔
        int yLabelColor = Color.parseColor("#999999");
        xLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        xLabelPaint.setColor(yLabelColor);
        xLabelPaint.setTextSize(xLabelTextSize);
        xLabelPaint.setStrokeWidth(3);

        //边框画笔
        int magrinColor = Color.WHITE;
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(magrinColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(1);

    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The size and start x are cached only when the layout actually changed.
        if (changed) {
            viewWidth = getWidth();//视图的宽度
            viewHeight = getHeight();//视图的高度
            startX = leftPadding;
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, viewWidth, viewHeight - bottomPadding, backgroundPaint);
        if (xValues.size() == 0 || yValues.size() == 0) {
            return;
        }
        // With width 1080 and density 3, five points give (1080-120)/4 = 240 px apart. The max(1,
        // ...) keeps a single point from dividing by zero.
        xStep = (viewWidth - dpToPx(20) * 2) / Math.max(1, xValues.size() - 1);
        // Pixels per value unit. With height 600 and density 3, the result is (600-90-75)/26,
        // about 16.7.
        float yStep = (viewHeight - bottomPadding - dpToPx(25)) / (maxY);
        Path path = new Path();
        // The path starts at the first point, so the first lineTo in the loop is zero-length.
        path.moveTo(startX, viewHeight - bottomPadding - yValues.get(0) * yStep);
        //绘制折线
        for (int i = 0; i < yValues.size(); i++) {
            path.lineTo(startX + xStep * i, viewHeight - bottomPadding - yValues.get(i) * yStep);
        }
        canvas.drawPath(path, linePaint);

        //设置网格线
        Path gridPath = new Path();
        // gridPath keeps its earlier segments, so each drawPath call redraws all drop lines added
        // so far.
        for (int i = 0; i < yValues.size(); i++) {
            gridPath.moveTo(startX + xStep * i, viewHeight - bottomPadding - yValues.get(i) * yStep);
            gridPath.lineTo(startX + xStep * i, viewHeight - bottomPadding);
            canvas.drawPath(gridPath, gridPaint);
        }
        //绘制折点、折点文字，条目文字
        for (int i = 0; i < yValues.size(); i++) {
            //绘制折点
            canvas.drawCircle(startX + xStep * i, viewHeight - bottomPadding - yValues.get(i) * yStep, pointRadius, pointPaint);
            //绘制折点文字
            if (yValues.get(i) == maxY && maxY > 0) {
                yLabelPaint.setColor(Color.parseColor("#EF260D"));
                xLabelPaint.setColor(Color.parseColor("#333333"));
            } else {
                yLabelPaint.setColor(Color.parseColor("#CCCCCC"));
                xLabelPaint.setColor(Color.parseColor("#999999"));
            }
            // The value is centred over the point and drawn 30 px above it.
            canvas.drawText("" + String.valueOf(yValues.get(i)), startX + xStep * i - (int) yLabelPaint.measureText("" + String.valueOf(yValues.get(i))) / 2, viewHeight - bottomPadding - yValues.get(i) * yStep - 30, yLabelPaint);
            //绘制条目文字
            canvas.drawText(xValues.get(i) + "", startX + xStep * i - (int) xLabelPaint.measureText("" + xValues.get(i)) / 2, viewHeight - dpToPx(15), xLabelPaint);
        }
    }

    /**
     * The list is kept by reference. maxY and minY only widen across calls. Neither setter
     * invalidates, so a redraw must be requested after setting data.
     */
    public void setYValues(List<Integer> y) {
        this.yValues = y;
        //更新Y轴最大值和最小值
        for (int z = 0; z < yValues.size(); z++) {
            if (yValues.get(z) > maxY) {
                maxY = yValues.get(z);
            }
            if (yValues.get(z) < minY) {
                minY = yValues.get(z);
            }
        }
    }

    public void setXValues(List<String> x) {
        this.xValues = x;
    }

    /**
     * Rounds half up. 20dp at density 2.75 gives 55+0.5, which becomes 55.
     */
    public final int dpToPx(int dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5);
    }

    /**
     * Uses scaledDensity, so text sizes follow the user's font scale.
     */
    public final int spToPx(int sp) {
        float scale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }

}
