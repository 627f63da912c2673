/*
 * Keeps a chart's horizontal time axis: which span of time fits across a pixel width and where
 * each grid line falls. Its state is a right-edge timestamp, a center timestamp, the interval type
 * and the pixel gap between adjacent lines. Drags (moveDistance, endMove) shift the right edge and
 * rebuild lines from it. Pinches (onScale, onScaleEnd) resize the gap around a fixed center and
 * step to another type when the gap leaves that type's pixel range. initTimeInterval must run
 * before scaling or reading lines, because it fills the per-type pixel tables and the first gap.
 */
package com.calverex.sensor.charts;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.calverex.sensor.charts.callback.ChartListener;
import com.calverex.sensor.charts.util.TimeFormat;
import com.calverex.sensor.charts.util.TimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TimeIntervalLines {
    private static final String TAG = "TimeIntervalLines";

    /**
     * Timestamp at x = chartWidth; while it is zero, getTimeLineList returns an empty list.
     */
    private long visibleEndTimestamp;


    /**
     * Gap in px saved as the pinch baseline; onScale multiplies this, not the live
     * mTimeIntervalPx, by the scale factor, and it is refreshed at init, on type switches and in
     * onScaleEnd.
     */
    private int timeIntervalWidth;
    private boolean isInit;
    /**
     * Set during a drag or a pinch so getTimeLineList returns the lines as last built instead of
     * rebuilding them.
     */
    private boolean isMoving;
    private boolean isScale;

    /**
     * Timestamp at x = chartWidth / 2; pinches rebuild lines around it, so the middle of the chart
     * stays at this time while the gap changes.
     */
    private long visibleCenterTimestamp;

    /**
     * Reused by getVisibleBoundTime, so each call overwrites the array handed out by the previous
     * one.
     */
    private final long[] tempTimes = new long[2];

    private ThingIntervalType mThingIntervalType;

    /**
     * Min and max gap in px per type, keyed by ordinal; static, so all instances share what the
     * latest initTimeInterval run stored.
     */
    private static final SparseArray<LineInterval> TIME_LINE_MIN_MAX_INTERVAL_PX_ARRAY = new SparseArray<>();

    /**
     * Width-derived default gap for the five types in M_THING_INTERVAL_TYPE_LIST.
     */
    private static final SparseIntArray mIntervalTypeIntSparseArr = new SparseIntArray();

    private static final SparseIntArray mIntervalTypeMinuteArray = new SparseIntArray();

    private static final List<ThingIntervalType> M_THING_INTERVAL_TYPE_LIST = new ArrayList<>();

    private final TimeLineComparator mTimeLineComparator = new TimeLineComparator();

    /**
     * Current grid lines, sorted by timestamp ascending after each rebuild.
     */
    private final List<ThingTimeLine> mThingTimeLineList = new ArrayList<>();

    static {
        ThingIntervalType hour_15_min = ThingIntervalType.hour_15_min;
        ThingIntervalType day_8_hour = ThingIntervalType.day_8_hour;
        ThingIntervalType week_1_day = ThingIntervalType.week_1_day;
        ThingIntervalType month_5_day = ThingIntervalType.month_5_day;
        ThingIntervalType year_1_month = ThingIntervalType.year_1_month;
        // year_1_month counts as 30 days here; its lines follow calendar steps from TimeUtil, so
        // this value only sets how many px a minute gets (mTimeIntervalPx / 43200).
        mIntervalTypeMinuteArray.put(hour_15_min.ordinal(), 15);
        mIntervalTypeMinuteArray.put(ThingIntervalType.hour_30_min.ordinal(), 30);
        mIntervalTypeMinuteArray.put(ThingIntervalType.hour_1_hour.ordinal(), 60);
        mIntervalTypeMinuteArray.put(ThingIntervalType.hour_2_hour.ordinal(), 60 * 2);
        mIntervalTypeMinuteArray.put(ThingIntervalType.hour_4_hour.ordinal(), 60 * 4);
        mIntervalTypeMinuteArray.put(day_8_hour.ordinal(), 60 * 8);
        mIntervalTypeMinuteArray.put(week_1_day.ordinal(), 60 * 24);
        mIntervalTypeMinuteArray.put(ThingIntervalType.week_2_day.ordinal(), 60 * 24 * 2);
        mIntervalTypeMinuteArray.put(month_5_day.ordinal(), 60 * 24 * 5);
        mIntervalTypeMinuteArray.put(ThingIntervalType.month_15_day.ordinal(), 60 * 24 * 15);
        mIntervalTypeMinuteArray.put(year_1_month.ordinal(), 60 * 24 * 30);

        // Types that get a width-derived default gap in initTimeInterval; other types start at
        // their maximum gap.
        M_THING_INTERVAL_TYPE_LIST.add(hour_15_min);
        M_THING_INTERVAL_TYPE_LIST.add(day_8_hour);
        M_THING_INTERVAL_TYPE_LIST.add(week_1_day);
        M_THING_INTERVAL_TYPE_LIST.add(month_5_day);
        M_THING_INTERVAL_TYPE_LIST.add(year_1_month);
    }

    public TimeIntervalLines(ThingIntervalType type) {
        mThingIntervalType = type;
    }

    /**
     * Rounds to the minute through TimeFormat and makes the result the right edge; a zero result
     * skips the rebuild, and getTimeLineList then returns an empty list.
     */
    public void resetVisibleEndTimeByTS(long timestamp) {
        long standardTimestamp = TimeFormat.formatTimeToMinuteTs(timestamp);
        LogUtil.i("TimeIntervalLines--resetVisibleEndTimeByTS  timestamp=" + timestamp + ",standardTimestamp=" + standardTimestamp);
        visibleEndTimestamp = standardTimestamp;
        if (standardTimestamp != 0) {
            getTimeLineListByMoveOrReset();
        }
    }

    /**
     * Handles one pinch step: the saved gap times scale becomes the new gap while it stays inside
     * the type's min–max range. Leaving the range switches to the adjacent type, or clamps at the
     * edge if there is none. Returns true when the type changed, and also when no lines exist yet.
     * Needs initTimeInterval first, because the range table is empty before it.
     */
    public boolean onScale(float scale, ChartListener listener) {
        isScale = true;
        if (mThingTimeLineList.size() < 1) {
            return true;
        }
        // A factor at or below 1 is zoom out; exactly 1 returns below without any rebuild.
        boolean needSwitchType = scale <= 1;
        LineInterval lineInterval = TIME_LINE_MIN_MAX_INTERVAL_PX_ARRAY.get(mThingIntervalType.ordinal());
        int maxInterval = lineInterval.getMaxIntervalPx();
        int minInterval = lineInterval.getMinIntervalPx();
        int currentTimeIntervalWidth = getTimeIntervalWidth();

        // E.g. a saved gap of 250 px and scale 0.8 give 200 px.
        int currentIntervalScaleWidth = (int) (currentTimeIntervalWidth * scale);//放大倍数
        LogUtil.i("TimeIntervalLines--maxInterval=" + maxInterval + ",minInterval=" + minInterval + ",scalePx=" + currentIntervalScaleWidth);
        if (Float.compare(scale, 1) == 0) {
            return false;
        }

        if (needSwitchType) {//缩小
            // Still wider than the minimum, so the type is kept and the lines are rebuilt around
            // the center.
            if (currentIntervalScaleWidth > minInterval) {
                notifyBeScale(listener);
                mTimeIntervalPx = currentIntervalScaleWidth;
                getTimeLineListByScale();
                return false;
            }

            ThingIntervalType nextIntervalType = ThingIntervalType.getNextType(mThingIntervalType);
            LogUtil.i("TimeIntervalLines--onScale  nextType=" + nextIntervalType);
            if (nextIntervalType != null) {//切换数据类型
                notifyBeScale(listener);
                mThingIntervalType = nextIntervalType;
                // The new type starts at its maximum gap, and the baseline is reset to it, so
                // later factors in this pinch scale from there.
                setMaxTimeIntervalWidth(false);
                getTimeLineListByScale();
                return true;
            } else {
                // No type beyond this one, so the gap stops at the minimum; the rebuild after the
                // if covers this and the max clamp.
                mTimeIntervalPx = minInterval;
            }
        } else {//放大
            if (currentIntervalScaleWidth < maxInterval) {
                notifyBeScale(listener);
                mTimeIntervalPx = currentIntervalScaleWidth;
                getTimeLineListByScale();
                return false;
            }
            ThingIntervalType preIntervalType = ThingIntervalType.getThingPreType(mThingIntervalType);

            if (preIntervalType != null) {//切换数据类型
                notifyBeScale(listener);
                mThingIntervalType = preIntervalType;
                // Mirrors the zoom-out switch: the new type starts at its minimum gap, which also
                // becomes the baseline.
                setMinTimeIntervalWidth();
                getTimeLineListByScale();
                return true;
            } else {
                mTimeIntervalPx = maxInterval;
            }
        }
        getTimeLineListByScale();
        return false;
    }

    private void setMinTimeIntervalWidth() {
        mTimeIntervalPx = TIME_LINE_MIN_MAX_INTERVAL_PX_ARRAY.get(mThingIntervalType.ordinal()).getMinIntervalPx();
        setTimeIntervalWidth();
    }

    /**
     * With needUseSaveIntervalPx true and a type from M_THING_INTERVAL_TYPE_LIST, takes the
     * width-derived default (e.g. 1000 / 4 = 250 px for hour_15_min on a 1000 px chart); otherwise
     * the type's maximum gap. Either way the result also becomes the pinch baseline.
     */
    private void setMaxTimeIntervalWidth(boolean needUseSaveIntervalPx) {
        if (needUseSaveIntervalPx && M_THING_INTERVAL_TYPE_LIST.contains(mThingIntervalType)) {
            mTimeIntervalPx = mIntervalTypeIntSparseArr.get(mThingIntervalType.ordinal());
        } else {
            mTimeIntervalPx = TIME_LINE_MIN_MAX_INTERVAL_PX_ARRAY.get(mThingIntervalType.ordinal()).getMaxIntervalPx();
        }
        setTimeIntervalWidth();
    }

    /**
     * Puts the right edge half a chart width after the center so the next drag continues from the
     * zoomed view; e.g. 500 px at 0.06 min/px puts the end 30 minutes after the center.
     */
    public void onScaleEnd() {
        float distance = mChartWidth / 2f;
        visibleEndTimestamp = visibleCenterTimestamp + TimeUtil.floatFormatToMs(distance * getCurrentTypeHowManyMinutePerPx());
        isScale = false;
        isMoving = false;
        setTimeIntervalWidth();// 记录下当前的宽度
    }

    /**
     * A positive distancePx moves the window earlier: 100 px at 0.06 min/px takes 6 minutes off
     * the right edge. The center follows the end, and the lines are rebuilt from the right edge.
     * Does nothing before any lines exist.
     */
    public void moveDistance(int distancePx) {
        if (mThingTimeLineList.isEmpty()) {
            return;
        }
        isMoving = true;
        float minutePerPx = getCurrentTypeHowManyMinutePerPx();
        visibleEndTimestamp -= TimeUtil.floatFormatToMs(distancePx * minutePerPx);
        float distance = mChartWidth / 2f;
        visibleCenterTimestamp = visibleEndTimestamp - TimeUtil.floatFormatToMs(distance * minutePerPx);
        getTimeLineListByMoveOrReset();
    }

    // 根据偏移或者重置初始值获取
    private void getTimeLineListByMoveOrReset() {
        // Anchors on the right edge: the grid line TimeUtil aligns the end to is placed that many
        // minutes left of x = chartWidth, and addTimeLine adds the earlier lines. E.g. width 1000,
        // gap 250 px, 15-minute type: if an end of 10:07 aligns to 10:00, 250/15 ≈ 16.67 px/min
        // puts it at x ≈ 883, with earlier lines near 633, 383 and 133.
        List<ThingTimeLine> thingTimeLineList = new ArrayList<>();
        long visibleEndTimestampLocal = this.visibleEndTimestamp;
        long firstTimeLineTs = TimeUtil.getTimeLineTsByTimestamp(visibleEndTimestampLocal, mThingIntervalType);
        int minuteNodes = TimeUtil.ms2Minute(visibleEndTimestampLocal - firstTimeLineTs);
        int intervalMinute = getIntervalMinuteByType();
        float pxPerMinuteNewThreeHourMinute = mTimeIntervalPx / (float) intervalMinute;
        int visibleEndPx = (int) (mChartWidth - minuteNodes * pxPerMinuteNewThreeHourMinute);
        thingTimeLineList.add(new ThingTimeLine(firstTimeLineTs, visibleEndPx));


        addTimeLine(thingTimeLineList, this.mThingIntervalType, intervalMinute, pxPerMinuteNewThreeHourMinute, firstTimeLineTs, visibleEndPx);

        // Replaced only once the new list is complete; sorting puts the lines in time order, since
        // they were added from right to left.
        mThingTimeLineList.clear();
        mThingTimeLineList.addAll(thingTimeLineList);
        Collections.sort(mThingTimeLineList, mTimeLineComparator);

        // Recomputes the center, as the right edge may have moved.
        float minutePerPx = intervalMinute / (float) mTimeIntervalPx;//当前类型每像素占多少分钟
        float distance = mChartWidth / 2f;
        visibleCenterTimestamp = visibleEndTimestampLocal - TimeUtil.floatFormatToMs(distance * minutePerPx);
    }

    // 从起始时间线向左（更早的时间）依次添加时间线
    private void addTimeLine(List<ThingTimeLine> thingTimeLineList, ThingIntervalType currentIntervalType,
                             int intervalMinute, float pxPerMinuteNewThreeHourMinute, long firstTimeLineTs, int left) {
        // The 15-day and monthly types have uneven spans, so each earlier line comes from a
        // TimeUtil calendar step, and its offset from the real minute gap; other types step by a
        // fixed intervalMinute. Lines are kept only while x stays at or above 0, and an offset of
        // 0 px or less ends the loop so it cannot run forever.
        if (ThingIntervalType.month_15_day.equals(currentIntervalType)) {
            while (left >= 0) {//当前位置已经小于0的情况跳过
                long preTimeLineTs = TimeUtil.getTimeLineTsByMonth15DayDesc(firstTimeLineTs);
                int preOffset = (int) (TimeFormat.getMinuteCount(firstTimeLineTs - preTimeLineTs) * pxPerMinuteNewThreeHourMinute);
                if (preOffset <= 0) {
                    break;
                }
                left -= preOffset;
                if (left < 0) {
                    break;
                }
                thingTimeLineList.add(new ThingTimeLine(preTimeLineTs, left));
                firstTimeLineTs = preTimeLineTs;
            }
        } else if (ThingIntervalType.year_1_month.equals(currentIntervalType)) {
            while (left >= 0) {
                long preTimeLineTs = TimeUtil.getTimeLineTsByYear1MonthDesc(firstTimeLineTs);
                int preOffset = (int) (TimeFormat.getMinuteCount(firstTimeLineTs - preTimeLineTs) * pxPerMinuteNewThreeHourMinute);
                if (preOffset <= 0) {
                    break;
                }
                left -= preOffset;
                if (left < 0) {
                    break;
                }
                thingTimeLineList.add(new ThingTimeLine(preTimeLineTs, left));
                firstTimeLineTs = preTimeLineTs;
            }
        } else {
            while (left >= 0) {
                firstTimeLineTs -= TimeFormat.minuteCountToTimestamp(intervalMinute);
                int offset = (int) (pxPerMinuteNewThreeHourMinute * intervalMinute);
                if (offset <= 0) {
                    break;
                }
                left -= offset;
                if (left < 0) {
                    break;
                }

                thingTimeLineList.add(new ThingTimeLine(firstTimeLineTs, left));
            }
        }
    }

    // 触发缩放时重新获取 根据center计算
    private void getTimeLineListByScale() {
        // Same as the right-edge build but anchored at x = chartWidth / 2: the aligned line sits
        // left of the middle by the center's minute distance, addTimeLine fills leftward, and the
        // loops below fill rightward until x would pass chartWidth. The center timestamp is not
        // changed here.
        List<ThingTimeLine> thingTimeLineList = new ArrayList<>();
        long distanceTimestamp = visibleCenterTimestamp;
        long firstTimeLineTs = TimeUtil.getTimeLineTsByTimestamp(distanceTimestamp, mThingIntervalType);
        int preCount = TimeUtil.ms2Minute(distanceTimestamp - firstTimeLineTs);
        int currentIntervalType = getIntervalMinuteByType();
        float pxPerMinuteNewThreeHourMinute = (float) mTimeIntervalPx / currentIntervalType;
        float distance = mChartWidth / 2f;
        // E.g. center 9:37 aligned to 9:30 at 16.67 px/min gives x = (int)(500 − 116.7) = 383.
        int visibleEndPx = (int) (distance - preCount * pxPerMinuteNewThreeHourMinute);
        thingTimeLineList.add(new ThingTimeLine(firstTimeLineTs, visibleEndPx));

        addTimeLine(thingTimeLineList, this.mThingIntervalType, currentIntervalType, pxPerMinuteNewThreeHourMinute, firstTimeLineTs, visibleEndPx);

        // 从起始时间线向右（更晚的时间）依次添加时间线
        int right = visibleEndPx;
        // Right-hand counterpart of addTimeLine, using the ascending calendar steps for the uneven
        // types.
        if (ThingIntervalType.month_15_day.equals(this.mThingIntervalType)) {
            while (right <= mChartWidth && right >= 0) {
                long nextTimeLineTs = TimeUtil.getTimeLineTsByMonth15DayAsc(firstTimeLineTs);
                int preOffset = (int) (TimeFormat.getMinuteCount(nextTimeLineTs - firstTimeLineTs) * pxPerMinuteNewThreeHourMinute);
                if (preOffset <= 0) {
                    break;
                }
                right += preOffset;
                if (right > mChartWidth) {
                    break;
                }
                thingTimeLineList.add(new ThingTimeLine(nextTimeLineTs, right));
                firstTimeLineTs = nextTimeLineTs;
            }
        } else if (ThingIntervalType.year_1_month.equals(this.mThingIntervalType)) {
            while (right <= mChartWidth && right >= 0) {
                long nextTimeLineTs = TimeUtil.getTimeLineTsByYear1MonthAsc(firstTimeLineTs);
                int preOffset = (int) (TimeFormat.getMinuteCount(nextTimeLineTs - firstTimeLineTs) * pxPerMinuteNewThreeHourMinute);
                if (preOffset <= 0) {
                    break;
                }
                right += preOffset;
                if (right > mChartWidth) {
                    break;
                }
                thingTimeLineList.add(new ThingTimeLine(nextTimeLineTs, right));
                firstTimeLineTs = nextTimeLineTs;
            }
        } else {
            while (right <= mChartWidth && right >= 0) {
                firstTimeLineTs += TimeFormat.minuteCountToTimestamp(currentIntervalType);
                int offset = (int) (pxPerMinuteNewThreeHourMinute * currentIntervalType);
                if (offset <= 0) {
                    break;
                }
                right += offset;
                if (right > mChartWidth) {
                    break;
                }

                thingTimeLineList.add(new ThingTimeLine(firstTimeLineTs, right));
            }
        }

        mThingTimeLineList.clear();
        mThingTimeLineList.addAll(thingTimeLineList);
        Collections.sort(mThingTimeLineList, mTimeLineComparator);
    }

    /**
     * Ends a drag: derives the center from the final right edge and clears both gesture flags, so
     * getTimeLineList may rebuild again.
     */
    public void endMove() {
        float distance = mChartWidth / 2f;
        visibleCenterTimestamp = visibleEndTimestamp - TimeUtil.floatFormatToMs(distance * getCurrentTypeHowManyMinutePerPx());
        isMoving = false;
        isScale = false;
    }

    /**
     * Chart width in px, fixed by the first initTimeInterval call.
     */
    private int mChartWidth;

    /**
     * Only the first call per instance has any effect, and later widths are ignored. It clears and
     * refills the static tables, then sets the default gap for the current type and records it as
     * the pinch baseline.
     */
    public void initTimeInterval(int chartWidth) {
        LogUtil.i("TimeIntervalLines--initTimeInterval  chartWidth=" + chartWidth);
        if (!isInit) {
            isInit = true;
            mChartWidth = chartWidth;
            TIME_LINE_MIN_MAX_INTERVAL_PX_ARRAY.clear();
            TIME_LINE_MIN_MAX_INTERVAL_PX_ARRAY.put(ThingIntervalType.hour_15_min.ordinal(), new LineInterval(chartWidth, 4, 6));
            TIME_LINE_MIN_MAX_INTERVAL_PX_ARRAY.put(ThingIntervalType.hour_30_min.ordinal(), new LineInterval(chartWidth, 4, 6));
            TIME_LINE_MIN_MAX_INTERVAL_PX_ARRAY.put(ThingIntervalType.hour_1_hour.ordinal(), new LineInterval(chartWidth, 3, 5));
            TIME_LINE_MIN_MAX_INTERVAL_PX_ARRAY.put(ThingIntervalType.hour_2_hour.ordinal(), new LineInterval(chartWidth, 3, 5));
            TIME_LINE_MIN_MAX_INTERVAL_PX_ARRAY.put(ThingIntervalType.hour_4_hour.ordinal(), new LineInterval(chartWidth, 4, 6));

            TIME_LINE_MIN_MAX_INTERVAL_PX_ARRAY.put(ThingIntervalType.day_8_hour.ordinal(), new LineInterval(chartWidth, 3, 6));

            TIME_LINE_MIN_MAX_INTERVAL_PX_ARRAY.put(ThingIntervalType.week_1_day.ordinal(), new LineInterval(chartWidth, 2, 7));
            TIME_LINE_MIN_MAX_INTERVAL_PX_ARRAY.put(ThingIntervalType.week_2_day.ordinal(), new LineInterval(chartWidth, 4, 7));

            TIME_LINE_MIN_MAX_INTERVAL_PX_ARRAY.put(ThingIntervalType.month_5_day.ordinal(), new LineInterval(chartWidth, 2, 6));
            TIME_LINE_MIN_MAX_INTERVAL_PX_ARRAY.put(ThingIntervalType.month_15_day.ordinal(), new LineInterval(chartWidth, 3, 6));

            TIME_LINE_MIN_MAX_INTERVAL_PX_ARRAY.put(ThingIntervalType.year_1_month.ordinal(), new LineInterval(chartWidth, 4, 12));

            mIntervalTypeIntSparseArr.clear();
            ThingIntervalType hour_15_min = ThingIntervalType.hour_15_min;
            ThingIntervalType day_8_hour = ThingIntervalType.day_8_hour;
            ThingIntervalType week_1_day = ThingIntervalType.week_1_day;
            ThingIntervalType month_5_day = ThingIntervalType.month_5_day;
            ThingIntervalType year_1_month = ThingIntervalType.year_1_month;

            // Each default fits a set count of intervals across the chart, e.g. 1000 / 12 = 83 px
            // per month.
            mIntervalTypeIntSparseArr.put(hour_15_min.ordinal(), chartWidth / 4);
            mIntervalTypeIntSparseArr.put(day_8_hour.ordinal(), chartWidth / 3);

            mIntervalTypeIntSparseArr.put(week_1_day.ordinal(), chartWidth / 7);

            mIntervalTypeIntSparseArr.put(month_5_day.ordinal(), chartWidth / 5);

            mIntervalTypeIntSparseArr.put(year_1_month.ordinal(), chartWidth / 12);

            setMaxTimeIntervalWidth(true);
        }
    }

    /**
     * Returns an empty list until a right edge and a gap exist. During a gesture it returns the
     * lines as last built; otherwise it rebuilds from the right edge only when the list was
     * cleared, e.g. by switchTimeIntervalType. The list returned is the internal one, so a later
     * rebuild changes it in place.
     */
    public synchronized List<ThingTimeLine> getTimeLineList() {
        if (visibleEndTimestamp == 0) {
            return Collections.emptyList();
        }
        if (mTimeIntervalPx == 0) {
            return Collections.emptyList();
        }
        if (isMoving || isScale) {
            return mThingTimeLineList;
        }

        if (mThingTimeLineList.isEmpty()) {
            getTimeLineListByMoveOrReset();
        }

        return mThingTimeLineList;
    }

    /**
     * Orders lines by timestamp, earliest first.
     */
    public static class TimeLineComparator implements Comparator<ThingTimeLine> {

        private TimeLineComparator() {
        }

        @Override
        public int compare(ThingTimeLine o1, ThingTimeLine o2) {
            return Long.compare(o1.getCurrentTimestamp(), o2.getCurrentTimestamp());
        }
    }

    /**
     * During a pinch the bounds are the center plus and minus half the width in time; otherwise
     * they are the right edge and the full width back from it. E.g. 1000 px at 0.06 min/px spans
     * 60 minutes. Both ends go through TimeUtil.getStandardMinute, and the shared tempTimes array
     * is returned, so callers must read it before the next call.
     */
    public long[] getVisibleBoundTime() {
        float minutePerPx = getCurrentTypeHowManyMinutePerPx();
        long every;
        long visibleStart ;
        long visibleEnd ;
        if (isScale) {
            every = TimeUtil.floatFormatToMs(mChartWidth / 2f * minutePerPx);
            visibleEnd = TimeFormat.formatTimeToMinuteTs(visibleCenterTimestamp + every);
            visibleStart = visibleCenterTimestamp - every;
        } else {
            visibleEnd = visibleEndTimestamp;
            visibleStart = visibleEnd - TimeUtil.floatFormatToMs(mChartWidth * minutePerPx);
        }
        visibleEnd = TimeUtil.getStandardMinute(visibleEnd);
        visibleStart = TimeUtil.getStandardMinute(visibleStart);

        tempTimes[0] = visibleStart;
        tempTimes[1] = visibleEnd;

        return tempTimes;
    }

    /**
     * Before init, only the type is stored. After init, the type's default gap is set and the
     * lines are cleared, so the next getTimeLineList rebuilds from the unchanged right edge.
     */
    public void switchTimeIntervalType(ThingIntervalType typeId) {
        LogUtil.i("TimeIntervalLines--setIntervalType  intervalType=" + typeId.name());
        mThingIntervalType = typeId;
        if (isInit) {
            setMaxTimeIntervalWidth(true);
            mThingTimeLineList.clear();
        }
    }

    public ThingIntervalType getInterValType() {
        return mThingIntervalType;
    }

    /**
     * Minutes per interval of the current type, e.g. 15 for hour_15_min.
     */
    public int getIntervalMinuteByType() {
        return mIntervalTypeMinuteArray.get(mThingIntervalType.ordinal());
    }

    /**
     * Live gap in px between adjacent lines of the current type; zero until initTimeInterval runs.
     */
    private int mTimeIntervalPx;

    private int getTimeIntervalWidth() {
        return this.timeIntervalWidth;
    }

    private void setTimeIntervalWidth() {
        //设置当前宽度
        this.timeIntervalWidth = mTimeIntervalPx;
    }

    /**
     * E.g. 15 minutes over 250 px gives 0.06 minutes per px.
     */
    public float getCurrentTypeHowManyMinutePerPx() {
        return getIntervalMinuteByType() / (float) mTimeIntervalPx;
    }

    /**
     * A null listener is allowed and skipped.
     */
    public void notifyBeScale(ChartListener listener) {
        if (listener != null) {
            listener.beScale();
        }
    }
}
