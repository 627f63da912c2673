/*
 * Draws calendar month cells, marking today with 今 in bold red, the selected day with bold red
 * text and a red ring, days with a scheme with a small red dot, and days after today in the
 * other-month color. The constructor builds the three red paints and the dp sizes. onPrepareDraw
 * sets the ring radius that onDrawSelected draws with.
 */
package com.belnovia.belnovia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.aldetec.hanwei.common.widgets.calendarview.Calendar;
import com.aldetec.hanwei.common.widgets.calendarview.MonthView;
import com.syverio.commonutilslib.TimeUtil;
import com.belnovia.belnovia.R;

/**
 * desc   : 自定义简单的月视图
 */
public class SimpleMonthView extends MonthView {

    public int circleRadius;
    public float dotRadius;
    public int dotMargin;
    public Paint dotPaint = new Paint();
    public Paint circlePaint = new Paint();
    public Paint todayTextPaint = new Paint();

    public SimpleMonthView(Context context) {
        super(context);

        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setTextAlign(Paint.Align.CENTER);
        dotPaint.setColor(getResources().getColor(R.color.colorRed));

        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setTextAlign(Paint.Align.CENTER);
        circlePaint.setColor(getResources().getColor(R.color.colorRed));

        todayTextPaint.setAntiAlias(true);
        todayTextPaint.setStyle(Paint.Style.FILL);
        todayTextPaint.setTextAlign(Paint.Align.CENTER);
        todayTextPaint.setColor(getResources().getColor(R.color.colorRed));
        todayTextPaint.setFakeBoldText(true);
        todayTextPaint.setTextSize(dp2px(context, 14));
        // Sizes are converted once from dp; with density 2 the dot radius is 4 px and the margin 6
        // px.
        dotRadius = dp2px(context, 2);
        dotMargin = dp2px(getContext(), 3);
    }

    @Override
    public void onPrepareDraw() {
        // Integer math: a cell 100 px wide and 80 px tall gives 80 / 5 * 2 - 3 = 29.
        circleRadius = Math.min(itemWidth, itemHeight) / 5 * 2 - 3;
        selectedPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void onDrawSelected(Canvas canvas, int cx, int cy) {
        // cx and cy are the cell's top-left corner, so adding half the cell size centres the ring.
        canvas.drawCircle(cx + itemWidth / 2, cy + itemHeight / 2, circleRadius, circlePaint);
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        float baselineY = textBaseLine + y;
        int cx = x + itemWidth / 2;
        // Today shows 今 instead of its number, whether or not it is selected or has a scheme.
        if (calendar.isCurrentDay()) {//今天
            canvas.drawText("今", cx, baselineY, todayTextPaint);
        } else {
            if (isSelected) {//选中
                canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, todayTextPaint);
            } else if (hasScheme) {
                canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                        calendar.isCurrentDay() ? curDayTextPaint :
                                calendar.isCurrentMonth() ? schemeTextPaint : otherMonthTextPaint);
            } else {
                // Each date is packed as year * 10000 + month * 100 + day, so a single integer
                // comparison orders year first, then month, then day.
                if (calendar.getYear() * 10000 + calendar.getMonth() * 100 + calendar.getDay() > TimeUtil.getCurrentYear() * 10000 + TimeUtil.getCurrentMonth() * 100 + java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH)) {
                    canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, otherMonthTextPaint);//大于今天
                } else {
                    canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                            calendar.isCurrentDay() ? curDayTextPaint :
                                    calendar.isCurrentMonth() ? curMonthTextPaint : otherMonthTextPaint);
                }
            }
        }
    }

    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        // The dot is centred across the cell and sits three dot margins above the cell bottom, 18
        // px at density 2.
        canvas.drawCircle(x + (itemWidth / 2), y + itemHeight - (3 * dotMargin), dotRadius, dotPaint);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, which gives 5.
        return (int) (dpValue * scale + 0.5f);
    }
}
