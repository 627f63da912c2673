/*
 * Draws a single temperature or humidity trend inside an Android View. It shows dashed top and
 * bottom baselines, time labels under the bottom baseline, and a smoothed curve recoloured where
 * it crosses the warning thresholds. It also draws an average band with its label, max/min labels,
 * and a bubble with a vertical guide for a selected timestamp. All data comes from the bound
 * IChart: points, show values, the time line set, x positions and touch handling. setChart must
 * therefore run before the view draws or receives touches. Each onDraw recomputes the curve area
 * height from the two baselines, hands it to IChart.initChartWidth, and then draws the layers in a
 * fixed order, ending with the bottom baseline.
 */
package com.calverex.sensor.charts.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.calverex.sensor.ChartSensorType;
import com.calverex.sensor.ThingTemHum;
import com.calverex.sensor.charts.LogUtil;
import com.calverex.sensor.charts.ThingIntervalType;
import com.calverex.sensor.charts.ThingMarkViewWarnArea;
import com.calverex.sensor.charts.ThingTimeLine;
import com.calverex.sensor.charts.bean.AvgLineType;
import com.calverex.sensor.charts.bean.WarnType;
import com.calverex.sensor.charts.core.IChart;
import com.calverex.sensor.charts.util.NumberUtil;
import com.calverex.sensor.charts.util.TimeUtil;
import com.calverex.sensor.thingchartsdemo.R;

import java.util.List;

public class ThingTemHumSmartChart extends View {
    private static final String TAG = "ThingTemHumSmartChart";
    private Context mContext;
    private Paint mBaseLinePaint;
    private Paint mDesTextPoint;
    private Paint mCurveLinePaint;
    private Paint timeIntervalLinePaint;
    private Paint mMarkViewPaint;
    private Paint mTimeLineTextPoint;
    private Paint mMarkViewDefaultPaint;
    private Paint mMarkViewValuePaint;
    private int mBaseLineColor;
    private int mBaseLineWidth;
    private int topDesTextVerticalSpace;
    private int mDesTextColor;
    private int mTimeLineTextColor;
    private int mDesTextSize;
    private String mUnitStr;
    private String mDefTextStr;
    private int defaultMarkViewBg;
    private int curveLineColor;
    private int curveLineWidth;
    private int warningHeightCurveLineColor;
    private int warningLowerCurveLineColor;
    private int intervalAndBubbleLineWidth;
    private int mIntervalLineColor;
    private int intervalTextVerticalSpace;
    private int mMarkViewValueTextColor;
    private int mMarkViewDefaultTextColor;
    private int mMarkViewValueTextSize;
    private int mMarkViewDefaultTextSize;
    private int mMarkViewTextPadding;
    private Drawable mAvgLineDrawable;
    private ThingMarkViewDrawable mThingMarkViewDrawable;
    private final Path mCurvePath;
    private IChart mIChart;
    /**
     * Number of decimal places for displayed values. With 0, every label truncates the value to an
     * int instead of formatting decimals.
     */
    private int mDeviceValuePoint = 2;
    /**
     * Timestamp of the point the bubble describes. 0 means nothing is selected, and
     * drawThingMarkView resets it to 0 when the point cannot be shown.
     */
    private long mPointTimeStamp;
    private ChartSensorType mTemHumType;
    private boolean mIsFahOpen;
    private final Xfermode mPorterDuffXfermode;
    private final Rect mSensorNormalValueRect;
    private final Rect mSensorNormalAndHighValueRect;
    private final Rect mSensorLowValueRect;
    private int mDeviceCali;
    /**
     * Raw warning thresholds, replaced only through setSensorMinMaxValue. They are converted to
     * display units before every comparison.
     */
    private float mSensorWarnMinValue = -1000f;
    private float mSensorWarnMaxValue = 1000f;
    private final Xfermode mClearXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    /**
     * Count of connected point pairs drawn by the most recent doDrawCurvePath call. It is reset at
     * the start of each call.
     */
    public int drawPointSize = 0;
    private final Point mCubicPointOne;
    private final Point mCubicPointTwo;
    /**
     * Y of the top baseline, computed once in initPaint. The space above it is where the bubble is
     * drawn.
     */
    private int mTopBaseLineY;
    private int mDesTextHeight;
    private int desPadding;

    private int mMarkViewTextHeight;
    /**
     * True when the last getAvgTop call found max, min and average all equal. drawCurvePathPoints
     * then flattens the curve to the chart's centre line.
     */
    private boolean mSensorDataIsChanged;
    /**
     * Reused array for the show values; callers read index 0 as max, 1 as min and 2 as average.
     */
    private final float[] mTempValueArray = new float[3];
    private ThingMarkViewWarnArea mThingMarkViewWarnArea;
    /**
     * Pixel height between the two baselines, refreshed at the start of every onDraw. getAvgTop
     * and getWarningTop scale their fractions by it.
     */
    private int mChartCurveDrawViewHeight;
    /**
     * getWarningTop returns this same array on every call, so its two entries must be read before
     * the next call.
     */
    private final int[] mTempWaringArray = new int[2];

    public static final int MARK_VIEW_ARROW_WIDTH = 20;
    public static final int MARK_VIEW_ARROW_HEIGHT = 10;
    public float MARK_VIEW_RADIUS ;
    /**
     * Negative sentinels that getWarningTop stores instead of pixel rows. Computed rows are
     * offsets below the top baseline, which is always well above zero, so the sentinels cannot
     * collide with them.
     */
    public static final int WARN_NO_IN = -1;
    public static final int WARN_HEIGHT_ALL_IN = -2;
    public static final int WARN_LOWER_ALL_IN = -3;
    /**
     * Pixels by which warning boundaries are pulled inward, and the inset of the curve span passed
     * to initChartWidth.
     */
    private static final int WARNING_PADDING = 6;
    private String mMaxPrefixString;
    private String mMinPrefixString;
    private String mAvgPrefixString;

    public ThingTemHumSmartChart(Context context) {
        this(context, null);
    }

    /**
     * Classifies one display value against the thresholds. Thresholds go through the same unit
     * formatting as getWarningTop and are clamped with valueCali. Then the value and both
     * thresholds are rounded to mDeviceValuePoint decimals before comparing. Ties count as
     * warnings: a value equal to wMin is WARN_LOW. The low test runs first, so it wins when wMin
     * is not below wMax.
     */
    private ThingMarkViewWarnArea checkPointValueInWarnArea(float value) {
        float current;
        int min;
        // The upper clamp of 100 is kept only for humidity; temperature overrides both bounds.
        int max = 100;
        float wMin;
        float wMax;
        if (ChartSensorType.tem.equals(mTemHumType)) {
            wMin = NumberUtil.formatTemSensorValue(mIsFahOpen, this.mSensorWarnMinValue, true);
            wMax = NumberUtil.formatTemSensorValue(mIsFahOpen, this.mSensorWarnMaxValue, false);
            // For temperature the clamp range spans nearly the whole int range.
            min = Integer.MIN_VALUE + 1;
            max = Integer.MAX_VALUE;
        } else {
            wMin = NumberUtil.formatHumSensorValue(this.mSensorWarnMinValue, true);
            wMax = NumberUtil.formatHumSensorValue(this.mSensorWarnMaxValue, false);
            min = 0;
        }

        wMin = NumberUtil.valueCali(wMin, min, max);
        wMax = NumberUtil.valueCali(wMax, min, max);

        current = NumberUtil.getFormatValue(value, mDeviceValuePoint);
        wMin = NumberUtil.getFormatValue(wMin, mDeviceValuePoint);
        wMax = NumberUtil.getFormatValue(wMax, mDeviceValuePoint);

        if (current <= wMin) {
            return ThingMarkViewWarnArea.WARN_LOW;
        } else if (current >= wMax) {
            return ThingMarkViewWarnArea.WARN_HIGH;
        } else {
            return ThingMarkViewWarnArea.NO_WARN;
        }
    }

    /**
     * Builds one path from screen points, treating y == -1 as a gap. Each pair of consecutive
     * valid points becomes its own cubic segment. Both control points sit at the horizontal
     * midpoint, one at each endpoint's y, so the segment leaves and arrives horizontally. For
     * example, (0,50) to (40,10) uses controls (20,50) and (20,10). Points with no valid right
     * neighbour, and the last point, are also drawn as 0.5 px circles so they stay visible.
     */
    private void doDrawCurvePath(Canvas canvas, List<Point> points, int color) {
        drawPointSize = 0;
        mCurvePath.reset();
        int size = points.size();
        for (int x = 0; x < size; x++) {
            Point pointY = points.get(x);
            if (pointY.y == -1) {
                continue;
            }
            if (x == size - 1) {
                mCurvePath.moveTo(pointY.x, pointY.y);
                mCurvePath.addCircle(pointY.x, pointY.y, 0.5f, Path.Direction.CW);
            } else {
                Point pointY1 = points.get(x + 1);
                if (pointY1.y != -1) {
                    drawPointSize++;
                    int centerX = (pointY.x + pointY1.x) / 2;
                    Point p2 = mCubicPointOne;
                    Point p3 = mCubicPointTwo;
                    p2.x = centerX;
                    p2.y = pointY.y;
                    p3.x = centerX;
                    p3.y = pointY1.y;
                    mCurvePath.moveTo(pointY.x, pointY.y);
                    mCurvePath.cubicTo(p2.x, p2.y, p3.x, p3.y, pointY1.x, pointY1.y);

                } else {
                    mCurvePath.moveTo(pointY.x, pointY.y);
                    mCurvePath.addCircle(pointY.x, pointY.y, 0.5f, Path.Direction.CW);
                }
            }

        }
        // Colour and STROKE style are set here on every call. drawCurvePathPoints relies on this
        // after switching the paint to FILL for its mask rectangles.
        mCurveLinePaint.setColor(color);
        mCurveLinePaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(mCurvePath, mCurveLinePaint);
    }

    /**
     * Draws a 5 px band at the average's y, then the average label. The band is anchored at its
     * top edge and moved up if it would pass the bottom baseline. Nothing is drawn while data is
     * unprepared or there is no real data. A null drawable skips the band but still draws the
     * text.
     */
    private void drawAvgLine(Canvas canvas) {
        if (!mIChart.dataPrepared() || mIChart.noRealData()) {
            return;
        }
        int avgTop = getAvgTop();
        int right = getWidth();
        int bottom = avgTop + 5;
        //平均线不越出底部基线
        int realBottom = getBottomBaselineY();
        if (bottom > realBottom) {
            bottom = realBottom;
            avgTop = realBottom - 5;
        }
        if (mAvgLineDrawable != null) {
            mAvgLineDrawable.setBounds(0, avgTop, right, bottom);
            mAvgLineDrawable.draw(canvas);
        }
        //avg 文字
        int avgTextLeft = 0;
        String avgStr = getAvgStr();
        AvgLineType avgLineType = getAvgLineType(avgTop);
        if (AvgLineType.nearMax.equals(avgLineType)) {
            // Near the top baseline, the label moves below the band so it does not overlap the max
            // label.
            canvas.drawText(avgStr, avgTextLeft, avgTop + mDesTextHeight + topDesTextVerticalSpace + intervalTextVerticalSpace + 5 - desPadding, mDesTextPoint);
        } else if (AvgLineType.nearMin.equals(avgLineType)) {
            // Near the bottom baseline, the label moves two text lines above the band, clear of
            // the min label.
            canvas.drawText(avgStr, avgTextLeft, avgTop - (mDesTextHeight * 2) - topDesTextVerticalSpace - intervalTextVerticalSpace + desPadding, mDesTextPoint);
        } else {
            // Default placement is one text line above the band, adjusted by desPadding.
            canvas.drawText(avgStr, avgTextLeft, avgTop - mDesTextHeight + desPadding - topDesTextVerticalSpace, mDesTextPoint);
        }
    }

    /**
     * Treats the average as near a baseline when its distance is under one text line plus both
     * vertical gaps. The top baseline is tested first, so it wins when both are that close on a
     * short chart.
     */
    private AvgLineType getAvgLineType(int avgTop) {
        int mOffset = mDesTextHeight + topDesTextVerticalSpace + intervalTextVerticalSpace;
        int topBaseLineY = getTopBaselineY();
        int bottomBaselineY = getBottomBaselineY();
        if (Math.abs(topBaseLineY - avgTop) < mOffset) {
            return AvgLineType.nearMax;
        } else if (Math.abs(bottomBaselineY - avgTop) < mOffset) {
            return AvgLineType.nearMin;
        } else {
            return AvgLineType.normal;
        }
    }

    /**
     * The bottom baseline is drawn twice. First a CLEAR pass, slightly wider than the curve stroke
     * and with the same dash effect, erases curve pixels along it. Then the dashed line is drawn
     * normally. onDraw calls this last so the erase hits everything drawn before it.
     */
    private void drawBottomBaseLineY(Canvas canvas) {
        int y = getBottomBaselineY();
        mBaseLinePaint.setXfermode(mClearXfermode);
        mBaseLinePaint.setStrokeWidth(curveLineWidth + 2);
        canvas.drawLine(0, y, getWidth(), y, mBaseLinePaint);
        // The xfermode and width must be restored, because the top baseline shares this paint on
        // the next frame.
        mBaseLinePaint.setXfermode(null);
        mBaseLinePaint.setStrokeWidth(mBaseLineWidth);
        canvas.drawLine(0, y, getWidth(), y, mBaseLinePaint);
    }

    private void drawTopBaseLineY(Canvas canvas) {
        int y = getTopBaselineY();
        canvas.drawLine(0, y, getWidth(), y, mBaseLinePaint);
    }


    /**
     * Writes one time label per time line entry, horizontally centred on its x. All labels share
     * one baseline just below the bottom chart baseline. An empty or null set draws nothing.
     */
    private void drawTimeLineSets(Canvas canvas) {
        List<ThingTimeLine> lineList = mIChart.getTimeLineSet();
        if (lineList == null || lineList.isEmpty()) {
            return;
        }

        int topTextBaseLineY = getTopBaselineY();

        int bottomTextBaseLineY = getBottomBaselineY();
        int bottomTextY = bottomTextBaseLineY + desPadding + intervalTextVerticalSpace;
        timeIntervalLinePaint.setColor(mIntervalLineColor);
        for (ThingTimeLine line : lineList) {
            int startX = line.getPx();
            String timeLineTextStr = getTimeLineTextStr(line.getCurrentTimestamp());
            float bottomTextWidth = mTimeLineTextPoint.measureText(timeLineTextStr);
            canvas.drawText(timeLineTextStr, (int) (startX - bottomTextWidth / 2), bottomTextY, mTimeLineTextPoint);
        }
    }

    /**
     * Draws the curve, recoloured by the warning boundaries from getWarningTop. Nothing is drawn
     * if data is unprepared, or if there is neither real nor offset data, or if the point list is
     * empty.
     */
    private void drawCurvePathPoints(Canvas canvas) {
        mCurveLinePaint.setColor(curveLineColor);
        if (!mIChart.dataPrepared()) {
            return;
        }
        if (mIChart.noRealData() && !mIChart.hasOffsetData()) {
            return;
        }
        List<Point> points = mIChart.getCurvePathPoints(mTemHumType);
        if (points == null || points.isEmpty()) {
            return;
        }
        // mSensorDataIsChanged is set by getAvgTop, which is called here so the flag matches the
        // current data. The loop writes directly into the Point objects
        // returned by getCurvePathPoints.
        getAvgTop();
        if (mSensorDataIsChanged) {
            int centerCurveY = mIChart.getCenterCurveY();
            for (Point point : points) {
                point.y = centerCurveY;
            }
        }

        // Entry 0 is the pixel row of the high boundary and entry 1 that of the low boundary, or
        // sentinels when no row applies.
        int[] warningTop = getWarningTop();
        int topHeightY = warningTop[0];
        int lowerHeightY = warningTop[1];
        // In the three whole-curve cases the curve is drawn once in a single colour.
        if (topHeightY == WARN_NO_IN && lowerHeightY == WARN_NO_IN) {
            mCurveLinePaint.setStyle(Paint.Style.STROKE);
            doDrawCurvePath(canvas, points, curveLineColor);
        } else if (topHeightY == WARN_HEIGHT_ALL_IN && lowerHeightY == WARN_HEIGHT_ALL_IN) {
            mCurveLinePaint.setStyle(Paint.Style.STROKE);
            doDrawCurvePath(canvas, points, warningHeightCurveLineColor);
        } else if (topHeightY == WARN_LOWER_ALL_IN && lowerHeightY == WARN_LOWER_ALL_IN) {
            mCurveLinePaint.setStyle(Paint.Style.STROKE);
            doDrawCurvePath(canvas, points, warningLowerCurveLineColor);
        } else {
            // A side without a boundary falls back to its baseline, so the normal band reaches
            // that edge.
            if (topHeightY == WARN_NO_IN) {
                topHeightY = getTopBaselineY();
            }
            if (lowerHeightY == WARN_NO_IN) {
                lowerHeightY = getBottomBaselineY();
            }
            // For example, boundaries 120 and 300 give a normal band from 120 to 300 and a mask
            // rectangle from 0 to 120 + 180 = 300.
            mSensorNormalValueRect.set(0, topHeightY, getWidth(), lowerHeightY);
            mSensorNormalAndHighValueRect.set(0, 0, getWidth(), topHeightY + mSensorNormalValueRect.height());
            mSensorLowValueRect.set(0, lowerHeightY, getWidth(), getHeight());
            mCurveLinePaint.setStyle(Paint.Style.STROKE);
            // First the whole curve is drawn in the normal colour; the layers below paint warning
            // colours over it.
            doDrawCurvePath(canvas, points, curveLineColor);
            int id;
            // From API 28 the overload without save flags is used; older versions need
            // ALL_SAVE_FLAG.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                id = canvas.saveLayer(0, 0, getWidth(), getHeight(), mCurveLinePaint);
            } else {
                id = canvas.saveLayer(0, 0, getWidth(), getHeight(), mCurveLinePaint, Canvas.ALL_SAVE_FLAG);
            }
            // Inside the layer, a high-colour copy is drawn and DST_OUT removes it within the
            // normal band. The high colour survives above the high boundary and below the low one.
            doDrawCurvePath(canvas, points, warningHeightCurveLineColor);
            mCurveLinePaint.setXfermode(mPorterDuffXfermode);
            mCurveLinePaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(mSensorNormalValueRect, mCurveLinePaint);
            // The xfermode is cleared before restoring, because the layer is composited with this
            // same paint.
            mCurveLinePaint.setXfermode(null);
            canvas.restoreToCount(id);

            mCurveLinePaint.setXfermode(null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                id = canvas.saveLayer(0, 0, getWidth(), getHeight(), mCurveLinePaint);
            } else {
                id = canvas.saveLayer(0, 0, getWidth(), getHeight(), mCurveLinePaint, Canvas.ALL_SAVE_FLAG);
            }
            // The second layer draws a low-colour copy and erases everything from the top down to
            // the low boundary. Only the part below the low boundary stays, covering the high copy
            // there.
            doDrawCurvePath(canvas, points, warningLowerCurveLineColor);
            mCurveLinePaint.setXfermode(mPorterDuffXfermode);
            mCurveLinePaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(mSensorNormalAndHighValueRect, mCurveLinePaint);
            mCurveLinePaint.setXfermode(null);
            canvas.restoreToCount(id);


        }
    }

    /**
     * 获取温湿度告警区间
     *
     * @return 告警区间 WARN_NO_IN 阈值区间无交集  WARN_HEIGHT_ALL_IN / WARN_LOWER_ALL_IN 全部高于/低于阈值 其他 返回相关计算后的实际值
     */
    private int[] getWarningTop() {
        // The data's max and min are calibrated, rounded to two decimals and, for temperature with
        // Fahrenheit on, converted, so they match the formatted thresholds. getWarnType picks the
        // case. For partial cases a boundary's row is (max − threshold) / (max − min) × area
        // height + top baseline. It is nudged inward by WARNING_PADDING: the high boundary down,
        // the low one up. A null warn type falls to the last branch and reports no warning area.
        float[] allShowValue = mIChart.getAllShowValue(mTemHumType, mTempValueArray);
        float maxValue = allShowValue[0];
        float minValue = allShowValue[1];
        float cali = NumberUtil.valueToFloat(mDeviceCali);
        float wMin, wMax;
        int top, bottom;
        if (ChartSensorType.tem.equals(mTemHumType)) {
            wMin = NumberUtil.formatTemSensorValue(mIsFahOpen, this.mSensorWarnMinValue, true);
            wMax = NumberUtil.formatTemSensorValue(mIsFahOpen, this.mSensorWarnMaxValue, false);
            maxValue = NumberUtil.formatValueTwoDecimals(maxValue + cali);
            maxValue = mIsFahOpen ? NumberUtil.cen2Fah(maxValue) : maxValue;
            minValue = NumberUtil.formatValueTwoDecimals(minValue + cali);
            minValue = mIsFahOpen ? NumberUtil.cen2Fah(minValue) : minValue;
            top = Integer.MIN_VALUE + 1;
            bottom = Integer.MAX_VALUE;
        } else {
            wMin = NumberUtil.formatHumSensorValue(this.mSensorWarnMinValue, true);
            wMax = NumberUtil.formatHumSensorValue(this.mSensorWarnMaxValue, false);
            maxValue = NumberUtil.formatValueTwoDecimals(maxValue + cali);
            minValue = NumberUtil.formatValueTwoDecimals(minValue + cali);
            top = 0;
            bottom = 100;
        }

        wMin = NumberUtil.valueCali(wMin, top, bottom);
        wMax = NumberUtil.valueCali(wMax, top, bottom);

        WarnType warnType = getWarnType(maxValue, minValue, wMin, wMax);


        if (WarnType.WarnAllHigh.equals(warnType)) {
            //绘制高温整个区域
            mTempWaringArray[0] = WARN_HEIGHT_ALL_IN;
            mTempWaringArray[1] = WARN_HEIGHT_ALL_IN;
            return mTempWaringArray;
        } else if (WarnType.WarnAllLow.equals(warnType)) {
            //绘制低温整个区域
            mTempWaringArray[0] = WARN_LOWER_ALL_IN;
            mTempWaringArray[1] = WARN_LOWER_ALL_IN;
            return mTempWaringArray;
        } else if (WarnType.WarnHighLowNoIn.equals(warnType)) {
            //没有交集区域
            mTempWaringArray[0] = WARN_NO_IN;
            mTempWaringArray[1] = WARN_NO_IN;
            return mTempWaringArray;
        } else {

            // Example: max 30, min 10, wMax 25, wMin 15, height 200, top 100. The high row is 0.25
            // × 200 + 100 + 6 = 156 and the low row is 0.75 × 200 + 100 − 6 = 244.
            float maxMinDiff = Math.abs(maxValue - minValue);
            float topWarnValueDiff = Math.abs(maxValue - wMin);
            float bottomWarnValueDiff = Math.abs(maxValue - wMax);
            float lowerPercentage = topWarnValueDiff / maxMinDiff;
            float topPercentage = bottomWarnValueDiff / maxMinDiff;
            if (WarnType.WarnHighLowIn.equals(warnType)) {
                //绘制告警高度曲线
                int topWarnTop = (int) (topPercentage * mChartCurveDrawViewHeight) + getTopBaselineY() + WARNING_PADDING;
                int lowerTop = (int) (lowerPercentage * mChartCurveDrawViewHeight) + getTopBaselineY() - WARNING_PADDING;
                mTempWaringArray[0] = topWarnTop;
                mTempWaringArray[1] = lowerTop;
                return mTempWaringArray;

            } else if (WarnType.WarnLowIn.equals(warnType)) {
                int lowerTop = (int) (lowerPercentage * mChartCurveDrawViewHeight) + getTopBaselineY() - WARNING_PADDING;
                mTempWaringArray[0] = WARN_NO_IN;
                mTempWaringArray[1] = lowerTop;
                return mTempWaringArray;

            } else if (WarnType.WarnHighIn.equals(warnType)) {
                int topWarnTop = (int) (topPercentage * mChartCurveDrawViewHeight) + getTopBaselineY() + WARNING_PADDING;
                mTempWaringArray[0] = topWarnTop;
                mTempWaringArray[1] = WARN_NO_IN;
                return mTempWaringArray;
            } else {
                mTempWaringArray[0] = WARN_NO_IN;
                mTempWaringArray[1] = WARN_NO_IN;
                return mTempWaringArray;
            }

        }

    }

    /**
     * Classifies the data range against the thresholds; the first matching branch wins. Going by
     * the comparisons, wMaxGtEqMax holds when wMax <= maxValue and wMinLtEqMin holds when wMin >=
     * minValue. Example: max 30, min 10, wMax 35, wMin 15 fails the first two tests and matches
     * WarnLowIn. If no branch matches, null is returned.
     */
    private WarnType getWarnType(float maxValue, float minValue, float wMin, float wMax) {
        WarnType warnType = null;
        final boolean wMaxGtEqMax, wMinLtEqMin;
        wMaxGtEqMax = Float.compare(wMax, maxValue) <= 0;
        wMinLtEqMin = Float.compare(wMin, minValue) >= 0;
        if (!wMaxGtEqMax && !wMinLtEqMin) {
            warnType = WarnType.WarnHighLowNoIn;

        } else if (wMaxGtEqMax && wMinLtEqMin) {
            warnType = WarnType.WarnHighLowIn;
        } else if (!wMaxGtEqMax && wMin < maxValue && wMin >= minValue) {
            warnType = WarnType.WarnLowIn;
        } else if (wMaxGtEqMax && wMax > minValue && wMin <= minValue) {
            warnType = WarnType.WarnHighIn;
        } else if (wMax <= minValue) {
            warnType = WarnType.WarnAllHigh;
        } else if (wMin >= maxValue) {
            warnType = WarnType.WarnAllLow;
        }
        return warnType;
    }

    /**
     * Draws the max label above the top baseline and the min label near the bottom of the view.
     * Placeholder text plus the unit is shown unless data is prepared and contains real values.
     */
    private void drawMaxAndMinText(Canvas canvas) {
        String maxTextString, minTextString;
        final boolean havePointValue = !mIChart.noRealData() && mIChart.dataPrepared();
        if (havePointValue) { //有数据的情况下
            maxTextString = getMaxStr();
            minTextString = getMinStr();
        } else { //无数据的情况下
            maxTextString = getMaxStrDefault();
            minTextString = getMinStrDefault();
        }
        float hy;
        int top = getTopBaselineY();
        hy = top - mDesTextHeight + desPadding - topDesTextVerticalSpace;
        // The min label is positioned from the view height, not from the bottom baseline, so it
        // sits in the band the time labels also use.
        float v = (getHeight() - WARNING_PADDING) - mDesTextHeight * 2 - intervalTextVerticalSpace - mBaseLineWidth + desPadding;
        canvas.drawText(maxTextString, 0, hy, mDesTextPoint);
        canvas.drawText(minTextString, 0, v, mDesTextPoint);
    }

    /**
     * Leaves one text line, the interval gap and 3 px below the chart for time labels. For
     * example, height 400, text height 16 and gap 4 give 377.
     */
    private int getBottomBaselineY() {
        return getHeight() - mDesTextHeight - intervalTextVerticalSpace - 3;
    }

    private int getTopBaselineY() {
        return mTopBaseLineY;
    }

    /**
     * Reads XML attributes. The defaults are the values the constructor assigned just before, so
     * it must run after them. The des text colour attribute feeds both the description and time
     * label colours. The chart type attribute is an enum ordinal and must lie within
     * ChartSensorType's range.
     */
    private void init(AttributeSet attrs) {
        TypedArray array =
                getContext().obtainStyledAttributes(attrs, R.styleable.ThingSmartChart);
        mBaseLineColor = array.getColor(R.styleable.ThingSmartChart_thing_baseLineColor, mBaseLineColor);
        mBaseLineWidth = array.getDimensionPixelSize(R.styleable.ThingSmartChart_thing_baseLineWidth, mBaseLineWidth);
        curveLineColor = array.getColor(R.styleable.ThingSmartChart_thing_curveLineColor, curveLineColor);
        curveLineWidth = array.getDimensionPixelSize(R.styleable.ThingSmartChart_thing_curveLineWidth, curveLineWidth);
        warningHeightCurveLineColor = array.getColor(R.styleable.ThingSmartChart_thing_warningHighCurveLineColor, warningHeightCurveLineColor);
        warningLowerCurveLineColor = array.getColor(R.styleable.ThingSmartChart_thing_warningLowCurveLineColor, warningLowerCurveLineColor);
        mDesTextColor = array.getColor(R.styleable.ThingSmartChart_thing_desTextColor, mDesTextColor);
        mTimeLineTextColor = array.getColor(R.styleable.ThingSmartChart_thing_desTextColor, mTimeLineTextColor);
        mDesTextSize = array.getDimensionPixelSize(R.styleable.ThingSmartChart_thing_desTextSize, mDesTextSize);
        CharSequence suffixTextSequence = array.getText(R.styleable.ThingSmartChart_thing_textSuffix);
        if (suffixTextSequence != null) {
            mUnitStr = suffixTextSequence.toString();
        } else {
            mUnitStr = "";
        }
        CharSequence defTextSequence = array.getText(R.styleable.ThingSmartChart_thing_sensorDataDefText);
        if (defTextSequence != null) {
            mDefTextStr = defTextSequence.toString();
        }
        mIntervalLineColor = array.getColor(R.styleable.ThingSmartChart_thing_intervalLineColor, mIntervalLineColor);
        intervalAndBubbleLineWidth = array.getDimensionPixelSize(R.styleable.ThingSmartChart_thing_intervalLineWidth, intervalAndBubbleLineWidth);
        intervalTextVerticalSpace = array.getDimensionPixelSize(R.styleable.ThingSmartChart_thing_intervalTextVerticalSpace, intervalTextVerticalSpace);
        topDesTextVerticalSpace = array.getDimensionPixelSize(R.styleable.ThingSmartChart_thing_topDesTextVerticalSpace, topDesTextVerticalSpace);
        mMarkViewValueTextColor = array.getColor(R.styleable.ThingSmartChart_thing_markView_value_TextColor, mMarkViewValueTextColor);
        mMarkViewDefaultTextColor = array.getColor(R.styleable.ThingSmartChart_thing_markView_default_TextColor, mMarkViewDefaultTextColor);
        mMarkViewValueTextSize = array.getDimensionPixelSize(R.styleable.ThingSmartChart_thing_markView_value_TextSize, mMarkViewValueTextSize);
        mMarkViewDefaultTextSize = array.getDimensionPixelSize(R.styleable.ThingSmartChart_thing_markView_default_TextSize, mMarkViewDefaultTextSize);
        mMarkViewTextPadding = array.getDimensionPixelSize(R.styleable.ThingSmartChart_thing_mark_view_text_Padding, mMarkViewTextPadding);
        mAvgLineDrawable = array.getDrawable(R.styleable.ThingSmartChart_thing_avgLineDrawable);
        mTemHumType = ChartSensorType.values()[array.getInt(R.styleable.ThingSmartChart_thing_chart_type, 0)];
        // The TypedArray must be recycled after use and must not be read afterwards.
        array.recycle();
    }

    /**
     * Builds all paints from the fields filled by init, so it must run after init. It also derives
     * the text metrics that the layout methods rely on. desPadding comes from the font: with
     * ascent −11, descent 3, top −13 and bottom 4, the text height is 17 and desPadding is 7 + 8 −
     * 4 = 11.
     */
    private void initPaint() {

        mBaseLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBaseLinePaint.setColor(mBaseLineColor);
        mBaseLinePaint.setStrokeWidth(mBaseLineWidth);
        // Baselines are dashed, 3 dp on and 2 dp off.
        mBaseLinePaint.setPathEffect(new DashPathEffect(new float[]{getResources().getDimension(R.dimen.thing_dp_3), getResources().getDimension(R.dimen.thing_dp_2)}, 0));

        mDesTextPoint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDesTextPoint.setColor(mDesTextColor);
        mDesTextPoint.setTextSize(mDesTextSize);


        mCurveLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCurveLinePaint.setStyle(Paint.Style.STROKE);
        mCurveLinePaint.setColor(curveLineColor);
        mCurveLinePaint.setStrokeWidth(curveLineWidth);


        timeIntervalLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        timeIntervalLinePaint.setStrokeWidth(intervalAndBubbleLineWidth);
        timeIntervalLinePaint.setColor(mIntervalLineColor);


        mTimeLineTextPoint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTimeLineTextPoint.setColor(mTimeLineTextColor);
        mTimeLineTextPoint.setTextSize(mDesTextSize);


        mMarkViewValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mMarkViewValuePaint.setColor(mMarkViewValueTextColor);
        mMarkViewValuePaint.setTextSize(mMarkViewValueTextSize);
        mMarkViewValuePaint.setTypeface(Typeface.DEFAULT_BOLD);

        mMarkViewDefaultPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mMarkViewDefaultPaint.setTextSize(mMarkViewDefaultTextSize);
        mMarkViewDefaultPaint.setTypeface(Typeface.DEFAULT_BOLD);


        Paint.FontMetrics fontMetrics = mDesTextPoint.getFontMetrics();
        float bottom = fontMetrics.bottom;
        float top = fontMetrics.top;
        float descent = fontMetrics.descent;
        float ascent = fontMetrics.ascent;
        mDesTextHeight = (int) (bottom - top);
        desPadding = (int) ((descent - ascent) / 2 + mDesTextHeight / 2 - bottom);


        LogUtil.i("ThingTemHumSmartChart--initPaint  desTextBottom=" + bottom + ",desTextTop=" + top + ",desTextHeight=" + mDesTextHeight + ",desPadding=" + desPadding + ",desTextHeight=" + mDesTextHeight + ",desTextAscent=" + ascent + ",desTextDescent=" + descent);


        Paint.FontMetrics metrics = mMarkViewValuePaint.getFontMetrics();
        Paint.FontMetrics metrics1 = mMarkViewDefaultPaint.getFontMetrics();
        // Bubble text height is the value line plus the description line, each measured as descent
        // minus ascent.
        mMarkViewTextHeight = (int) (metrics.descent - metrics.ascent) + (int) (metrics1.descent - metrics1.ascent);

        mThingMarkViewDrawable = new ThingMarkViewDrawable(getContext());
        // The top baseline reserves room for the bubble above the chart. No later setter
        // recomputes it.
        mTopBaseLineY = mBaseLineWidth * 2 + (mMarkViewTextHeight + 80 + mMarkViewTextPadding * 2) + 10;

        LogUtil.i("ThingTemHumSmartChart--initPaint  mTopBaseLineY=" + mTopBaseLineY + ",mMarkViewTextBottomPadding=" + mMarkViewTextPadding + ",mMarkViewTextHeight=" + mMarkViewTextHeight);

        // Each prefix gets a trailing space so the value that follows is separated from it.
        StringBuilder sbde = new StringBuilder();
        mMaxPrefixString = sbde.append(getContext().getString(R.string.thing_max_prefix)).append(" ").toString();

        StringBuilder sbdi = new StringBuilder();
        mMinPrefixString = sbdi.append(getContext().getString(R.string.thing_min_prefix)).append(" ").toString();

        StringBuilder sbdl = new StringBuilder();
        mAvgPrefixString = sbdl.append(getContext().getString(R.string.thing_avg_prefix)).append(" ").toString();

    }

    /**
     * Formats the value to mDeviceValuePoint decimals and appends the current unit.
     */
    private String getSensorValueAndUnit(float value) {
        return NumberUtil.getFormatValue(value, mDeviceValuePoint) + mUnitStr;
    }


    /**
     * Builds the max label from the real show value. Calibration is added, the value is rounded to
     * two decimals, humidity is capped at 100, and Fahrenheit conversion applies when enabled.
     * With 0 decimals the cast truncates toward zero, so 23.9 shows as 23.
     */
    private String getMaxStr() {
        float realMaxValue = mIChart.getRealShowValue(mTemHumType, mTempValueArray)[0];
        realMaxValue = NumberUtil.formatValueTwoDecimals(realMaxValue + NumberUtil.valueToFloat(mDeviceCali));
        if (ChartSensorType.hum.equals(mTemHumType)) {
            realMaxValue = Math.min(100, realMaxValue);
        }
        realMaxValue = mIsFahOpen ? NumberUtil.cen2Fah(realMaxValue) : realMaxValue;
        String realMaxString;
        if (mDeviceValuePoint == 0) {
            realMaxString = mMaxPrefixString + (int) realMaxValue + mUnitStr;
        } else {
            realMaxString = mMaxPrefixString + getSensorValueAndUnit(realMaxValue);
        }
        return realMaxString;
    }

    /**
     * Same pipeline as getMaxStr for index 1, except that humidity is clamped to both 0 and 100.
     */
    private String getMinStr() {
        float realMinValue = mIChart.getRealShowValue(mTemHumType, mTempValueArray)[1];
        realMinValue = NumberUtil.formatValueTwoDecimals(realMinValue + NumberUtil.valueToFloat(mDeviceCali));
        if (ChartSensorType.hum.equals(mTemHumType)) {
            realMinValue = Math.min(Math.max(0, realMinValue), 100);
        }
        realMinValue = mIsFahOpen ? NumberUtil.cen2Fah(realMinValue) : realMinValue;
        String realMinString;
        if (mDeviceValuePoint == 0) {
            realMinString = mMinPrefixString + (int) realMinValue + mUnitStr;
        } else {
            realMinString = mMinPrefixString + getSensorValueAndUnit(realMinValue);
        }
        return realMinString;
    }

    /**
     * Placeholder labels for when there is no real data; mDefTextStr is empty unless the XML
     * attribute set it.
     */
    private String getMaxStrDefault() {
        return mMaxPrefixString + mDefTextStr + mUnitStr;
    }

    private String getMinStrDefault() {
        return mMinPrefixString + mDefTextStr + mUnitStr;

    }

    /**
     * Same pipeline as getMaxStr for index 2; humidity goes through getHumFormatValue with a
     * calibration of 0.
     */
    private String getAvgStr() {
        float realAvgValue = mIChart.getRealShowValue(mTemHumType, mTempValueArray)[2];
        realAvgValue = NumberUtil.formatValueTwoDecimals(realAvgValue + NumberUtil.valueToFloat(mDeviceCali));
        if (ChartSensorType.hum.equals(mTemHumType)) {
            realAvgValue = NumberUtil.getHumFormatValue(realAvgValue, 0);
        }
        realAvgValue = mIsFahOpen ? NumberUtil.cen2Fah(realAvgValue) : realAvgValue;
        String realAvgString;
        if (mDeviceValuePoint == 0) {
            realAvgString = mAvgPrefixString + (int) realAvgValue + mUnitStr;
        } else {
            realAvgString = mAvgPrefixString + getSensorValueAndUnit(realAvgValue);

        }
        return realAvgString;
    }

    /**
     * Places the average as a fraction of the curve area measured from the max: (max − avg) / (max
     * − min), capped at 1. For example, max 30, min 10, avg 25, height 200 and top 100 give 0.25 ×
     * 200 + 100 = 150. Flat data, with all three equal, is placed mid-area and sets
     * mSensorDataIsChanged, which drawCurvePathPoints reads.
     */
    private int getAvgTop() {
        float[] allShowValue = mIChart.getAllShowValue(mTemHumType, mTempValueArray);
        float maxValue = allShowValue[0];
        float minValue = allShowValue[1];
        float avgValue = allShowValue[2];
        float avgTop;
        if (NumberUtil.checkFloatIsEq(maxValue, minValue) && NumberUtil.checkFloatIsEq(maxValue, avgValue)) {
            avgTop = 0.5f;
            mSensorDataIsChanged = true;
        } else {
            float diffMax = Math.abs(maxValue - avgValue);
            float mDiffDefPadding = Math.abs(maxValue - minValue);
            float percentage = diffMax / mDiffDefPadding;
            avgTop = Math.min(1.0f, percentage);
            mSensorDataIsChanged = false;
        }
        int topVertical = (int) (mChartCurveDrawViewHeight * avgTop);
        return topVertical + getTopBaselineY();
    }

    /**
     * Never returns an empty string: even the −1 returned by getValueStr becomes text.
     * drawThingMarkView therefore relies on the time text to detect a missing point.
     */
    private String getMarkViewSensorValue(float value) {
        if (mDeviceValuePoint == 0) {
            return (int) value + "";
        } else {
            return "" + NumberUtil.getFormatValue(value, mDeviceValuePoint);
        }

    }

    /**
     * Empty when nothing is selected or the chart has no point at that timestamp.
     */
    public String getMarkViewTimeStr() {
        ThingTemHum pointValue = mIChart.getPointValue(mPointTimeStamp);
        if (mPointTimeStamp == 0 || pointValue == null) {
            return "";
        }
        return TimeUtil.showMarkerViewTimeFormat(pointValue.getTimeStamp());
    }

    /**
     * Looks up the selected point and converts it to display units, with calibration, and to
     * Fahrenheit when enabled for temperature. It returns −1 when there is no point. When a point
     * is found it also updates mThingMarkViewWarnArea, which getPointInTimeColor reads, so it must
     * run first.
     */
    public float getValueStr() {
        ThingTemHum pointValue = mIChart.getPointValue(mPointTimeStamp);
        if (mPointTimeStamp == 0 || pointValue == null) {
            return -1f;
        }
        float value = pointValue.getValue(mTemHumType);
        if (ChartSensorType.tem.equals(mTemHumType)) {
            value = NumberUtil.getTemFormatValue(mIsFahOpen, value, mDeviceCali);

        } else {
            value = NumberUtil.getHumFormatValue(value, mDeviceCali);

        }
        mThingMarkViewWarnArea = checkPointValueInWarnArea(value);
        return value;
    }



    /**
     * Chooses the label format from the interval type: hour and minute for intervals up to 8
     * hours, getMonth for week and month intervals, getYear for the yearly interval. Any other
     * type keeps the initial hour and minute text.
     */
    private String getTimeLineTextStr(long currentTimestamp) {
        String timeStr = TimeUtil.getHourMine(currentTimestamp);
        ThingIntervalType intervalType = mIChart.getIntervalType();
        switch (intervalType) {
            case hour_15_min:
            case hour_30_min:
            case hour_1_hour:
            case hour_2_hour:
            case hour_4_hour:
            case day_8_hour:
                timeStr = TimeUtil.getHourMine(currentTimestamp);
                break;
            case week_1_day:
            case week_2_day:
                timeStr = TimeUtil.getMonth(currentTimestamp);
                break;
            case month_5_day:
            case month_15_day:
                timeStr = TimeUtil.getMonth(currentTimestamp);
                break;
            case year_1_month:
                timeStr = TimeUtil.getYear(currentTimestamp);
                break;
        }
        return timeStr;

    }


    /**
     * Switching on a null enum throws, so this must follow a getValueStr call that found a point;
     * drawThingMarkView keeps that order.
     */
    private int getPointInTimeColor() {
        switch (this.mThingMarkViewWarnArea) {
            case WARN_LOW: {
                return warningLowerCurveLineColor;
            }
            case WARN_HIGH: {
                return warningHeightCurveLineColor;
            }
            case NO_WARN:
            default:
                return mMarkViewValueTextColor;

        }
    }

    /**
     * Draws the bubble for mPointTimeStamp plus a vertical guide down to the bottom baseline. The
     * selection is cleared instead when there is no point or its x lies outside the view. The
     * bubble is as wide as the wider of value-plus-unit and time text, plus padding. It is centred
     * on the point's x and then kept inside the view.
     */
    public void drawThingMarkView(Canvas canvas) {
        String endValue = getMarkViewSensorValue(getValueStr());
        String endDesc = getMarkViewTimeStr();

        if (TextUtils.isEmpty(endValue) || TextUtils.isEmpty(endDesc)) {
            setPointTimestamp(0);
            return;
        }
        int px = mIChart.getPointInTimeX(mPointTimeStamp);
        ThingTemHum pointValue = mIChart.getPointValue(mPointTimeStamp);
        // Non-empty time text means the lookup already found a point for this timestamp.
        boolean real = pointValue.isRealData();

        if (px < 0 || px > getWidth()) {
            setPointTimestamp(0);
            return;
        }
        LogUtil.i("ThingTemHumSmartChart--drawThingMarkView  init");

        //判断默认颜色还是临界值颜色
        int infoTextColor = getPointInTimeColor();
        String unitStr = mUnitStr;
        int endRectWidthValue = (int) mMarkViewValuePaint.measureText(endValue) + (int) mMarkViewDefaultPaint.measureText(unitStr);
        int endRectWidthDesc = (int) mMarkViewDefaultPaint.measureText(endDesc);
        int markViewWidth = Math.max(endRectWidthValue, endRectWidthDesc) + 2 * mMarkViewTextPadding;
        int markViewHeight = mMarkViewTextPadding * 2 + mMarkViewTextHeight;
        int markViewLeft, markViewRight;
        int leftRight = markViewWidth / 2;
        int leftRightAddTriangle = leftRight - MARK_VIEW_ARROW_WIDTH / 2;
        markViewLeft = px - leftRight;
        int triangleOff;
        // keep the bubble inside the view horizontally
        int maxLeft = getWidth() - markViewWidth;
        // The bubble's left edge is clamped to the range from 0 to width − bubble width. For
        // example, width 100 at x 30 would start at −20 and is moved to 0.
        if (markViewLeft <= 0) {
            triangleOff = Math.max(0, leftRightAddTriangle - Math.abs(markViewLeft));
            markViewLeft = 0;
        } else {
            triangleOff = leftRight - MARK_VIEW_ARROW_WIDTH / 2;
            if (markViewLeft >= maxLeft) {
                triangleOff = Math.min(markViewWidth - MARK_VIEW_ARROW_WIDTH, Math.abs(markViewLeft - maxLeft) + triangleOff);
                markViewLeft = maxLeft;
            }
        }
        markViewRight = markViewWidth + markViewLeft;
        // The guide's x is kept one line width inside each view edge so the stroke is not cut off.
        int startX = Math.min(getWidth() - intervalAndBubbleLineWidth, Math.max(intervalAndBubbleLineWidth, px));

        mThingMarkViewDrawable.setBackgroundColor(defaultMarkViewBg);
        mThingMarkViewDrawable.setBubbleRadius(MARK_VIEW_RADIUS);
        mThingMarkViewDrawable.setBubbleText(endValue, unitStr, endDesc, mMarkViewValueTextSize, mMarkViewDefaultTextSize, infoTextColor, infoTextColor, mMarkViewTextPadding);
        mThingMarkViewDrawable.setDataStatus(real);
        mThingMarkViewDrawable.setBounds(markViewLeft, 0, markViewRight, markViewHeight);
        mThingMarkViewDrawable.draw(canvas);


        int bottom = getBottomBaselineY();
        canvas.drawLine(startX, markViewHeight, startX, bottom, timeIntervalLinePaint);


    }






    /**
     * Recomputes the curve area height, then draws the layers in order. The curve must come before
     * the avg band, labels and bubble, and the bottom baseline must be last so its CLEAR pass
     * trims the curve. Nothing is drawn until a chart is bound.
     */
    @Override
    public void onDraw(Canvas canvas) {
        LogUtil.e("ThingTemHumSmartChart--onDraw");
        super.onDraw(canvas);
        mChartCurveDrawViewHeight = getBottomBaselineY() - getTopBaselineY();
        LogUtil.i("ThingTemHumSmartChart--onDraw  mChartCurveDrawViewHeight="+mChartCurveDrawViewHeight);
        if (mIChart != null) {
            // The span passed to the chart starts WARNING_PADDING below the top baseline and is 12
            // px shorter than the area, i.e. 6 px in from each baseline.
            mIChart.initChartWidth(getWidth(), mChartCurveDrawViewHeight - 12, getTopBaselineY() + WARNING_PADDING);

            drawTopBaseLineY(canvas);
            drawTimeLineSets(canvas);
            drawCurvePathPoints(canvas);
            drawAvgLine(canvas);
            drawMaxAndMinText(canvas);
            drawThingMarkView(canvas);
            drawBottomBaseLineY(canvas);

        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // Touch handling belongs to the chart. When it does not consume the event, the parent may
        // intercept again and normal View handling runs. A chart must be bound first.
        if (mIChart.onTouchEvent(this, event)) {
            return true;
        }
        getParent().requestDisallowInterceptTouchEvent(false);
        return super.onTouchEvent(event);
    }

    public IChart getChartControl() {
        return mIChart;
    }


    public ThingTemHumSmartChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Sets defaults, then lets XML attributes override them in init, then builds the paints. The
     * software layer makes the CLEAR and DST_OUT passes act on this view's own pixels.
     */
    public ThingTemHumSmartChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LogUtil.i("ThingTemHumSmartChart--TemHumTrendChart");
        mContext = context;
        MARK_VIEW_RADIUS = getResources().getDimension(R.dimen.thing_dp_10);
        mBaseLineColor = Color.BLACK;
        mBaseLineWidth = 1;
        topDesTextVerticalSpace = 4;
        mDesTextColor = Color.GRAY;
        mTimeLineTextColor = Color.GRAY;
        mDesTextSize = 12;
        mUnitStr = "";
        mDefTextStr = "";
        defaultMarkViewBg = ContextCompat.getColor(context, R.color.default_mark_view_bg);
        curveLineColor = Color.WHITE;
        curveLineWidth = 4;
        warningHeightCurveLineColor = Color.RED;
        warningLowerCurveLineColor = Color.RED;
        intervalAndBubbleLineWidth = 1;
        mIntervalLineColor = Color.CYAN;
        intervalTextVerticalSpace = 4;
        mMarkViewValueTextColor = Color.WHITE;
        mMarkViewDefaultTextColor = R.color.default_desc_text_color;
        mMarkViewValueTextSize = 30;
        mMarkViewDefaultTextSize = 12;
        mMarkViewTextPadding = 8;
        mCurvePath = new Path();
        mDeviceValuePoint = 2;
        mPorterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
        mSensorNormalValueRect = new Rect();
        mSensorNormalAndHighValueRect = new Rect();
        mSensorLowValueRect = new Rect();
        mCubicPointOne = new Point();
        mCubicPointTwo = new Point();
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        init(attrs);
        initPaint();

    }


    /**
     * Requires a bound chart, because the type is forwarded to it as well.
     */
    public void setChartType(ChartSensorType currentType) {
        this.mTemHumType = currentType;
        this.mIChart.setChartType(currentType);
    }

    public ChartSensorType getCurrentType() {
        return mTemHumType;
    }


    /**
     * 0 clears the selection. It does not invalidate, so the caller must trigger a redraw.
     */
    public void setPointTimestamp(long pointTimestamp) {
        LogUtil.i("ThingTemHumSmartChart--setPointTimestamp  pointTimeStamp=" + pointTimestamp);
        this.mPointTimeStamp = pointTimestamp;

    }

    public long getPointTimestamp() {
        return mPointTimeStamp;
    }

    /**
     * A null drawable hides the average band; the average text is still drawn.
     */
    public void setAverageDrawable(Drawable drawable) {
        mAvgLineDrawable = drawable;
    }

    /**
     * Applies the guide and value text colours to their paints at once; the background is used on
     * the next bubble draw.
     */
    public void setMarkViewColor(int markViewBg, int valueTextColor, int defTextColor, int timeLintColor) {
        this.mIntervalLineColor = timeLintColor;
        this.defaultMarkViewBg = markViewBg;
        this.mMarkViewValueTextColor = valueTextColor;
        this.mMarkViewDefaultTextColor = valueTextColor;
        timeIntervalLinePaint.setColor(mIntervalLineColor);
        mMarkViewValuePaint.setColor(this.mMarkViewValueTextColor);
    }

    /**
     * A normal colour of −1 picks the type's default colour resource. −1 is also opaque white as
     * an int, so pure white cannot be passed explicitly. The colours are read at draw time, but
     * this method does not invalidate.
     */
    public void setCurveColor(ChartSensorType chartType, int curveNormalLineColor, int curveHeightLineColor, int curveLowerLineColor) {
        if (curveNormalLineColor == -1) {
            if (chartType == ChartSensorType.tem) {
                curveLineColor = ContextCompat.getColor(mContext, R.color.tem_curve_color);
            } else {
                curveLineColor = ContextCompat.getColor(mContext, R.color.hum_curve_color);
            }
        } else {
            curveLineColor = curveNormalLineColor;
        }
        this.warningHeightCurveLineColor = curveHeightLineColor;
        this.warningLowerCurveLineColor = curveLowerLineColor;
    }

    /**
     * Applies the new colours to the baseline, description and time label paints immediately.
     */
    public void setBaseThemeColor(int baseLineColor, int defalutTextColor, int timeTextColor) {
        mBaseLineColor = baseLineColor;
        mDesTextColor = defalutTextColor;
        mTimeLineTextColor = timeTextColor;
        mBaseLinePaint.setColor(baseLineColor);
        mDesTextPoint.setColor(mDesTextColor);
        mTimeLineTextPoint.setColor(mTimeLineTextColor);
    }

    /**
     * Stores the chart and lets it bind back to this view; this must happen before the first draw
     * or touch.
     */
    public void setChart(IChart chart) {
        mIChart = chart;
        chart.bindView(this);
    }

    public void setDeviceCali(int sensorCali) {
        mDeviceCali = 0;
    }

    public int getCurveLineColor() {
        return curveLineColor;
    }


    /**
     * Changes the temperature unit and its suffix, then redraws so every label and warning
     * comparison uses the new unit.
     */
    public void switchTemUnit(boolean isFah, String unit) {
        this.mIsFahOpen = isFah;
        this.mUnitStr = unit;
        invalidate();
    }

    /**
     * Changes only the suffix and does not redraw.
     */
    public void setChartUnit(String unit) {
        mUnitStr = unit;
    }

    public String getChartUnit() {
        return mUnitStr;
    }

    /**
     * 0 switches the labels to truncated integers; other values set the number of decimals.
     */
    public void setDevicePoint(int devicePoint) {
        this.mDeviceValuePoint = devicePoint;
    }

    public void setCurveNormalLineColor(int curveNormalLineColor) {
    }

    /**
     * Stores raw thresholds and redraws. Unit conversion and clamping happen later, during each
     * draw.
     */
    public void setSensorMinMaxValue(float sensorWarnMinValue, float sensorWarnMaxValue) {
        this.mSensorWarnMinValue = sensorWarnMinValue;
        this.mSensorWarnMaxValue = sensorWarnMaxValue;
        invalidate();
    }
}
