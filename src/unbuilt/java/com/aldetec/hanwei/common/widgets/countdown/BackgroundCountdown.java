/*
 * Draws a countdown in which each time unit sits in its own box: an optional filled background, an
 * optional border, and an optional horizontal line across the box, with the number centred and an
 * optional suffix after it. readAttributes loads the sizes and colours, initPaints creates the
 * paints from them, and resetSize, computeWidth and getTotalHeight provide measurements.
 * layoutContent builds the rectangles and baselines that drawContent later reads, so layout must
 * run before drawing. Both methods walk day, hour, minute, second and millisecond in the same
 * order and advance an x position by the same amounts, which keeps the painted lines and suffixes
 * aligned with the laid-out boxes.
 */
package com.aldetec.hanwei.common.widgets.countdown;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.aldetec.hanwei.common.R;

/**
 * 倒计时样式: 【07 : 09 : 45】
 * 时间数值的每个部分，都有它自己的包裹背景 {@link #timeBgColor} 和分割线 {@link #timeBgDivisionLineColor} ；
 * 每个部分的背景，可以是有圆角也可以是无圆角 {@link #timeBgRadius} ；
 * 每个部分的背景，可以是有边框也可以是无边框 {@link #borderSize} ；
 * 每个部分的背景，可以是有边框圆角 {@link #borderRadius} ；
 *
 * <p>边框 {@link #borderColor} 的问题：
 *    - {@link #showBackground} = false && {@link #showBorder} = true, 此时背景不显示，显示边框是空心的;
 *    - {@link #showBackground} = true && {@link #showBorder} = false, 此时背景重叠边框不显示，且背景就是有颜色的填充背景;
 *    - {@link #showBackground} = true && {@link #showBorder} = true, 此时边框绘制在背景外，且背景就是有颜色的填充背景;
 *    - {@link #showBackground} = false && {@link #showBorder} = false, 背景和边框都不绘制;
 * </p>
 */
class BackgroundCountdown extends BaseCountdown {

    // 时间背景颜色
    public int timeBgColor;

    // 时间背景：圆角半径大小
    public float timeBgRadius;

    // 时间背景区域，大小
    public float timeBgSize;
    /**
     * Holds the attribute value unchanged; 0 means no size was configured, and resetSize then
     * derives the box size from the text height.
     */
    public float initialBgSize;

    // 时间背景画笔：时背景
    public Paint bgPaint;

    // 时间背景：加边框
    public boolean showBorder;
    // 时间背景：边框
    public int borderColor;
    // 时间背景：边框粗细
    public float borderSize;
    // 时间背景：边框圆角
    public float borderRadius;
    // 画笔边框
    public Paint borderPaint;

    // 时间背景画笔：分割线
    public boolean showDivisionLine;
    /**
     * Colour of the horizontal line drawn across each background box.
     */
    public int timeBgDivisionLineColor;
    /**
     * Stroke width of that line; calcTextBaseline also uses it to offset the line's y.
     */
    public float timeBgDivisionLineSize;
    // 画笔：分割线
    public Paint divisionLinePaint;

    // 时间背景：需要显示时背景，才会画出来
    public boolean showBackground;

    // 时间背景区域
    public RectF dayBgRect;
    public RectF hourBgRect;
    public RectF minuteBgRect;
    public RectF secondBgRect;
    public RectF millisBgRect;

    // 时间背景边框区域
    public RectF dayBorderRect;
    public RectF hourBorderRect;
    public RectF minuteBorderRect;
    public RectF secondBorderRect;
    public RectF millisBorderRect;

    // 包裹背景：分割线位置y
    public float dividerY;
    // 包裹背景：文本基线y
    public float textBaseline;

    /**
     * Width of the day box only. It differs from timeBgSize when measureDayText is set, so a wide
     * day number still fits inside its box.
     */
    public float bgWidth;

    @Override
    public final int getTotalHeight(){
        // Border thickness counts at top and bottom only when the border is shown. For example,
        // timeBgSize 40 and borderSize 2 give 44, or 40 without a border; the cast truncates any
        // fraction.
        return (int) (timeBgSize + (showBorder ? borderSize * 2 : 0));
    }

    @Override
    public final int computeWidth() {
        float width = 0;
        // Passes the full width of one box, including both border sides, to the base calculation.
        // borderSize is counted whether or not showBorder is set, which matches how layoutContent
        // advances left.
        width += getContentWidthBase(timeBgSize + borderSize * 2);

        if (isShowDay) {
            if (measureDayText) {
                Rect rect = new Rect();
                String dayTime = String.valueOf(day);
                timeTextPaint.getTextBounds(dayTime, 0, dayTime.length(), rect);
                // Text width plus four times Utils.dp2px(context, 2) as padding. If that call
                // returned 4, a day number 30 px wide would give a box 30 + 16 = 46 px wide.
                bgWidth = rect.width() + 4 * Utils.dp2px(context, 2);
            } else {
                // Without measuring, the day box is square like the other units.
                bgWidth = timeBgSize;
            }
            width += bgWidth + borderSize * 2;
        }

        // Rounded up so a fractional total does not clip the last pixel.
        return (int) Math.ceil(width);
    }

    @Override
    public final void resetSize() {
        super.resetSize();

        // Recomputed when no size attribute was given or when the configured size is smaller than
        // the text, so the digits fit inside the box. Because initialBgSize stays 0 in the first
        // case, every call then re-derives the size from the current text height. For example, a
        // text height of 20 with dp2px(2) returning 4 gives 36.
        if (initialBgSize == 0 || timeBgSize < timeTextHeight) {
            timeBgSize = 4 * Utils.dp2px(context, 2) + timeTextHeight;
        }
    }

    public BackgroundCountdown() {}

    @Override
    public final void readAttributes(Context context, TypedArray typedArray) {
        super.readAttributes(context, typedArray);
        // Defaults to an opaque dark grey with square corners when the attributes are absent.
        timeBgColor = typedArray.getColor(R.styleable.CountdownView_timeBgColor, 0xFF444444);
        timeBgRadius = typedArray.getDimension(R.styleable.CountdownView_timeBgRadius, 0);

        showDivisionLine = typedArray.getBoolean(R.styleable.CountdownView_isShowTimeBgDivisionLine, true);
        timeBgDivisionLineColor = typedArray.getColor(R.styleable.CountdownView_timeBgDivisionLineColor, Color.parseColor("#30FFFFFF"));
        timeBgDivisionLineSize = typedArray.getDimension(R.styleable.CountdownView_timeBgDivisionLineSize, Utils.dp2px(context,0.5f));

        // Both fields receive the raw attribute; resetSize may later change timeBgSize, but
        // initialBgSize keeps what was configured.
        initialBgSize = timeBgSize = typedArray.getDimension(R.styleable.CountdownView_timeBgSize, 0);
        borderSize = typedArray.getDimension(R.styleable.CountdownView_timeBgBorderSize, Utils.dp2px(context, 1));
        borderRadius = typedArray.getDimension(R.styleable.CountdownView_timeBgBorderRadius, 0);
        borderColor = typedArray.getColor(R.styleable.CountdownView_timeBgBorderColor, 0xFF000000);

        showBorder = typedArray.getBoolean(R.styleable.CountdownView_isShowTimeBgBorder, false);
        typedArray.getBoolean(R.styleable.CountdownView_suffixCn, false);

        // 设置了 timeBgColor 属性或不显示边框时，显示颜色背景
        showBackground = typedArray.hasValue(R.styleable.CountdownView_timeBgColor) || !showBorder;
    }

    @Override
    public final void initPaints() {
        super.initPaints();

        // The background is always a filled, anti-aliased paint, whether or not showBackground is
        // set.
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(timeBgColor);

        // The border and divider paints are created only when their features are enabled, and
        // drawContent uses them only under the same flags. Because the ensure methods return early
        // once a paint exists, a later call keeps the colour and stroke from the first creation.
        if (showBorder) {
            ensureBorderPaint();
        }

        if (showDivisionLine) {
            ensureDivisionPaint();
        }
    }

    @Override
    public final void drawContent(Canvas canvas) {
        // Starts from the contentLeft that layoutContent stored and advances by the same amounts
        // as layoutContent's left, so suffix positions match the boxes.
        float offsetX = contentLeft;
        if (isShowDay) {
            // The border is painted before the background. When the border paint is a fill, the
            // background drawn afterwards covers its inner part and leaves only a rim of
            // borderSize.
            if (showBorder) {
                canvas.drawRoundRect(dayBorderRect, borderRadius, borderRadius, borderPaint);
            }
            if (showBackground) {
                canvas.drawRoundRect(dayBgRect, timeBgRadius, timeBgRadius, bgPaint);
                if (showDivisionLine) {
                    // The line runs across the day box, whose width is bgWidth rather than
                    // timeBgSize, at the shared dividerY.
                    canvas.drawLine(offsetX + borderSize, dividerY, offsetX + bgWidth + borderSize, dividerY, divisionLinePaint);
                }
            }
            // The x position is the box's centre; the y position is the single textBaseline
            // computed in calcTextBaseline, which every unit shares.
            canvas.drawText(Utils.formatNum(day), dayBgRect.centerX(), textBaseline,timeTextPaint);

            if (suffixDayTextWidth > 0){
                // The suffix begins after the box, both border sides and its left margin.
                canvas.drawText(suffixDay, offsetX + bgWidth + suffixDayLeftMargin + borderSize * 2, suffixDayTextBaseline, suffixTextPaint);
            }
            // Advances by the same amount as layoutContent does for the day.
            offsetX += bgWidth + suffixDayTextWidth + suffixDayLeftMargin + suffixDayRightMargin + borderSize * 2;
        }

        if (isShowHour) {
            if (showBorder) {
                canvas.drawRoundRect(hourBorderRect, borderRadius, borderRadius, borderPaint);
            }
            if (showBackground) {
                canvas.drawRoundRect(hourBgRect, timeBgRadius, timeBgRadius, bgPaint);
                if (showDivisionLine) {
                    canvas.drawLine(offsetX + borderSize, dividerY, offsetX + borderSize + timeBgSize, dividerY, divisionLinePaint);
                }
            }
            canvas.drawText(Utils.formatNum(hour), hourBgRect.centerX(), textBaseline,timeTextPaint);

            if (suffixHourTextWidth > 0){
                canvas.drawText(suffixHour, offsetX + timeBgSize + suffixHourLeftMargin + borderSize * 2, suffixHourTextBaseline, suffixTextPaint);
            }
            offsetX += timeBgSize + suffixHourTextWidth + suffixHourLeftMargin + suffixHourRightMargin + borderSize * 2;
        }

        if (isShowMinute) {
            if (showBorder) {
                canvas.drawRoundRect(minuteBorderRect, borderRadius, borderRadius, borderPaint);
            }
            if (showBackground) {
                canvas.drawRoundRect(minuteBgRect, timeBgRadius, timeBgRadius, bgPaint);
                if (showDivisionLine) {
                    canvas.drawLine(offsetX + borderSize, dividerY, offsetX + borderSize + timeBgSize, dividerY, divisionLinePaint);
                }
            }
            canvas.drawText(Utils.formatNum(minute), minuteBgRect.centerX(), textBaseline,timeTextPaint);

            if (suffixMinuteTextWidth > 0){
                canvas.drawText(suffixMinute, offsetX + timeBgSize + suffixMinuteLeftMargin + borderSize * 2, suffixMinuteTextBaseline, suffixTextPaint);
            }
            offsetX += timeBgSize + suffixMinuteTextWidth + suffixMinuteLeftMargin + suffixMinuteRightMargin + borderSize * 2;
        }

        if (isShowSecond) {
            if (showBorder) {
                canvas.drawRoundRect(secondBorderRect, borderRadius, borderRadius, borderPaint);
            }
            if (showBackground) {
                canvas.drawRoundRect(secondBgRect, timeBgRadius, timeBgRadius, bgPaint);
                if (showDivisionLine) {
                    canvas.drawLine(offsetX + borderSize, dividerY, offsetX + borderSize + timeBgSize, dividerY, divisionLinePaint);
                }
            }
            canvas.drawText(Utils.formatNum(second), secondBgRect.centerX(), textBaseline,timeTextPaint);

            if (suffixSecondTextWidth > 0){
                canvas.drawText(suffixSecond, offsetX + timeBgSize + suffixSecondLeftMargin + borderSize * 2, suffixSecondTextBaseline,suffixTextPaint);
            }

            // Milliseconds are drawn only inside the seconds branch, so they also require
            // isShowSecond. Their border is painted before offsetX moves because millisBorderRect
            // was already positioned by layoutContent.
            if (isShowMillisecond) {
                if (showBorder) {
                    canvas.drawRoundRect(millisBorderRect, borderRadius, borderRadius, borderPaint);
                }

                // The border allowance is added separately, mirroring layoutContent, where
                // borderSize * 2 after the seconds is added only when milliseconds follow.
                offsetX += timeBgSize + suffixSecondTextWidth + suffixSecondLeftMargin + suffixSecondRightMargin;
                offsetX += borderSize * 2;

                if (showBackground) {
                    canvas.drawRoundRect(millisBgRect, timeBgRadius, timeBgRadius, bgPaint);
                    if (showDivisionLine) {
                        canvas.drawLine(offsetX + borderSize, dividerY, offsetX + borderSize + timeBgSize, dividerY, divisionLinePaint);
                    }
                }
                canvas.drawText(Utils.formatMillisecond(millisecond), millisBgRect.centerX(), textBaseline, timeTextPaint);

                if (suffixMillisecondTextWidth > 0){
                    canvas.drawText(suffixMillisecond, offsetX + timeBgSize + suffixMillisecondLeftMargin + borderSize * 2, suffixMillisecondTextBaseline, suffixTextPaint);
                }
            }
        }
    }

    @Override
    public final void layoutContent(View view, int width, int height, int finalContentWidth, int finalContentHeight) {
        int top;
        // Equal top and bottom padding centres the content vertically; otherwise the content
        // starts at the top padding. For example, height 60 and content height 44 give top 8.
        if (view.getPaddingTop() == view.getPaddingBottom()) {
            top = (height - finalContentHeight) / 2;
        } else {
            top = view.getPaddingTop();
        }

        if (isShowDay) {
            if (suffixDayTextWidth > 0) {
                // Suffix baselines depend only on top, so every suffix sits at the same y.
                suffixDayTextBaseline = calcTextY(top);
            }
        }

        if (isShowHour) {
            if (suffixHourTextWidth > 0) {
                suffixHourTextBaseline = calcTextY(top);
            }
        }

        if (isShowMinute) {
            if (suffixMinuteTextWidth > 0) {
                suffixMinuteTextBaseline = calcTextY(top);
            }
        }

        if (suffixSecondTextWidth > 0) {
            suffixSecondTextBaseline = calcTextY(top);
        }

        if (isShowMillisecond) {
            if (suffixMillisecondTextWidth > 0) {
                suffixMillisecondTextBaseline = calcTextY(top);
            }
        }

        float left;
        if (view.getPaddingLeft() == view.getPaddingRight()) {
            // Integer division truncates before the value is widened to float; width 101 and
            // content 80 give left 10.
            left = (width - finalContentWidth) / 2;
        } else {
            left = view.getPaddingLeft();
        }

        // Stored for drawContent, while left is advanced past each unit below.
        contentLeft = left;
        // 文本基线只按第一个需要计算的时间背景计算一次
        boolean baselineCalculated = false;
        if (isShowDay) {
            if (showBorder) {
                // The outer rectangle extends the box by borderSize on every side, and the
                // background is inset by that amount. For example, contentLeft 10, top 8, bgWidth
                // 40 and borderSize 2 give a border of (10,8,54,52) and a background of
                // (12,10,52,50).
                dayBorderRect = new RectF(contentLeft, top, contentLeft + bgWidth + borderSize * 2, top + timeBgSize + borderSize * 2);
                dayBgRect = new RectF(contentLeft + borderSize, top + borderSize, contentLeft + borderSize + bgWidth, top + borderSize + timeBgSize);
            } else {
                dayBgRect = new RectF(contentLeft, top, contentLeft + bgWidth, top + timeBgSize);
            }
            // The advance includes borderSize * 2 even without a border, matching computeWidth's
            // allowance.
            left += bgWidth + suffixDayTextWidth + suffixDayLeftMargin + suffixDayRightMargin + borderSize * 2;

            // The day box sets the baseline only when no hour, minute or second follows it;
            // otherwise the first of those that is shown is used. Every box has the same top and
            // height, so the result is the same in either case.
            if (!isShowHour && !isShowMinute && !isShowSecond) {
                calcTextBaseline(dayBgRect);
                baselineCalculated = true;
            }
        }

        if (isShowHour) {
            if (showBorder) {
                hourBorderRect = new RectF(left, top, left + timeBgSize + borderSize * 2, top + timeBgSize + borderSize * 2);
                hourBgRect = new RectF(left + borderSize, top + borderSize, left + timeBgSize + borderSize, top + timeBgSize + borderSize);
            } else {
                hourBgRect = new RectF(left, top, left + timeBgSize, top + timeBgSize);
            }
            left += timeBgSize + suffixHourTextWidth + suffixHourLeftMargin + suffixHourRightMargin + borderSize * 2;

            if (!baselineCalculated) {
                calcTextBaseline(hourBgRect);
                baselineCalculated = true;
            }
        }

        if (isShowMinute) {
            if (showBorder) {
                minuteBorderRect = new RectF(left, top, left + timeBgSize + borderSize * 2, top + timeBgSize + borderSize * 2);
                minuteBgRect = new RectF(left + borderSize, top + borderSize, left + timeBgSize + borderSize, top + timeBgSize + borderSize);
            } else {
                minuteBgRect = new RectF(left, top, left + timeBgSize, top + timeBgSize);
            }
            left += timeBgSize + suffixMinuteTextWidth + suffixMinuteLeftMargin + suffixMinuteRightMargin + borderSize * 2;

            if (!baselineCalculated) {
                calcTextBaseline(minuteBgRect);
                baselineCalculated = true;
            }
        }

        if (isShowSecond) {
            if (showBorder) {
                secondBorderRect = new RectF(left, top, left + timeBgSize + borderSize * 2, top + timeBgSize + borderSize * 2);
                secondBgRect = new RectF(left + borderSize, top + borderSize, left + timeBgSize + borderSize, top + timeBgSize + borderSize);
            } else {
                secondBgRect = new RectF(left, top, left + timeBgSize, top + timeBgSize);
            }
            // borderSize * 2 is added only when a milliseconds box follows, placing that box just
            // after the seconds suffix.
            left += timeBgSize + suffixSecondTextWidth + suffixSecondLeftMargin + suffixSecondRightMargin;
            if (isShowMillisecond) {
                left += borderSize * 2;
                if (showBorder) {
                    millisBorderRect = new RectF(left, top, left + timeBgSize + borderSize * 2, top + timeBgSize + borderSize * 2);
                    millisBgRect = new RectF(left + borderSize, top + borderSize, left + timeBgSize + borderSize, top + timeBgSize + borderSize);
                } else {
                    millisBgRect = new RectF(left, top, left + timeBgSize, top + timeBgSize);
                }
            }

            // A milliseconds box never sets the baseline; only the seconds box does, and only as
            // the last fallback.
            if (!baselineCalculated) {
                calcTextBaseline(secondBgRect);
            }
        }
    }

    /**
     * Computes the suffix baseline for boxes whose top is at top, measuring "00" so every suffix
     * shares the digits' height. Gravity 0 aligns the text top with the box top, because rect.top
     * is negative above the baseline. Gravity 2 aligns the text bottom with the box bottom plus
     * both borders. Any other value centres the text on timeBgSize, ignoring borders; for example,
     * top 8, size 40 and text height 15 give 8 + 20 + 7 = 35, since rect.height() / 2 is integer
     * division.
     */
    public final float calcTextY(float top) {
        Rect rect = new Rect();
        suffixTextPaint.getTextBounds("00", 0, 2, rect);
        float textY = 0;
        switch (suffixGravity){
            default:
                textY = top + timeBgSize / 2 + rect.height() / 2;
                break;
            case 0:
                textY = top - rect.top;
                break;
            case 2:
                textY = top + timeBgSize - rect.bottom;
                textY += borderSize * 2;
                break;
        }
        return textY;
    }

    /**
     * 计算包裹背景：文本基线y， 分割线y
     * 算法: 文本垂直居中
     *
     * @param rect 文本背景：高度、宽度
     */
    public final void calcTextBaseline(RectF rect) {
        // Centres the font's full top-to-bottom extent inside rect. For example, rect top 10,
        // height 40, font top -20 and bottom 6 give fontHeight 26, offsetY 20 - 13 + 20 = 27 and a
        // baseline of 37, before timeTextBaselineOffset is subtracted.
        Paint.FontMetrics fontMetrics = timeTextPaint.getFontMetrics();
        float fontHeight = fontMetrics.bottom - fontMetrics.top;
        float offsetY = rect.height() / 2 - fontHeight / 2 - fontMetrics.top;
        textBaseline = rect.top + offsetY - timeTextBaselineOffset;

        // Places the line just below the vertical centre: by the full line size when it equals the
        // 0.5 dp default, otherwise by half of it. For example, centre 30 and size 2 give 31.
        dividerY = rect.centerY() + (timeBgDivisionLineSize == Utils.dp2px(context, 0.5f)
                ? timeBgDivisionLineSize : timeBgDivisionLineSize / 2);
    }

    public final void ensureBorderPaint() {
        // Returns early so the paint is created only once; later changes to borderColor or
        // showBackground do not reach an existing paint.
        if (borderPaint != null){
            return;
        }
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(borderColor);
        // Without a background the border is stroked at borderSize and stays hollow. With a
        // background it remains a fill, and the background drawn on top leaves a rim around it.
        if (!showBackground) {
            borderPaint.setStrokeWidth(borderSize);
            borderPaint.setStyle(Paint.Style.STROKE);
        }
    }

    public final void ensureDivisionPaint() {
        // Returns early so the colour and stroke width from the first creation are kept.
        if (divisionLinePaint != null){
            return;
        }
        divisionLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        divisionLinePaint.setColor(timeBgDivisionLineColor);
        divisionLinePaint.setStrokeWidth(timeBgDivisionLineSize);
    }
}
