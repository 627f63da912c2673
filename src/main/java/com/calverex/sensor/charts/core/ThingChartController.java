/*
 * Drives a temperature or humidity chart: it turns the visible time window into pixel columns,
 * reads sensor data for that window on a background thread, and builds per-pixel curve points that
 * bound views draw. initChartWidth sets the geometry and formatTotalDataTimeAndTILInfo marks data
 * as ready, and both are needed before queryData does any work. Each window change goes through
 * onTimeChanged and notifyTimeChange, which post queryData to the database thread. queryData sends
 * its result back to mHandler on the main thread, which builds a ThingTemHum list and passes it to
 * dataSampling. Touch drags move the window, taps pick a marked point, and two-finger gestures
 * scale the time interval.
 */
package com.calverex.sensor.charts.core;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.annotation.MainThread;
import androidx.annotation.WorkerThread;

import com.calverex.sensor.ChartSensorType;
import com.calverex.sensor.ThingTemHum;
import com.calverex.sensor.charts.LogUtil;
import com.calverex.sensor.charts.ThingIntervalType;
import com.calverex.sensor.charts.ThingTimeLine;
import com.calverex.sensor.charts.TimeIntervalLines;
import com.calverex.sensor.charts.bean.TouchType;
import com.calverex.sensor.charts.callback.ChartListener;
import com.calverex.sensor.charts.util.NumberUtil;
import com.calverex.sensor.charts.util.TimeFormat;
import com.calverex.sensor.charts.util.TimeUtil;
import com.calverex.sensor.charts.view.ThingTemHumSmartChart;
import com.calverex.sensor.dataCenter.ThingSensorDataCenterManager;
import com.calverex.sensor.dataCenter.core.ThingSensorTemHumDBType;
import com.calverex.sensor.dataCenter.db.dao.SensorDataResult;
import com.calverex.sensor.dataCenter.db.entity.SensorDataEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Implements IChart for the chart views and listens for pinch gestures through its own
 * ScaleGestureDetector.
 */
public final class ThingChartController implements IChart, ScaleGestureDetector.OnScaleGestureListener {

    private static final String TAG = "ThingChartController";

    /**
     * Message code that queryData uses to hand a SensorDataResult to mHandler, and that it clears
     * before each send.
     */
    public static final int INVALIDATE_VIEW_INT = 100;

    private final Context mContext;
    /**
     * Owns the visible time window and the time grid; every pan, scale and interval switch goes
     * through it, and notifyTimeChange reads the new bounds from it.
     */
    public TimeIntervalLines mTimeIntervalLines = new TimeIntervalLines(ThingIntervalType.hour_15_min);

    /**
     * Set by destroy; mHandler and the two delayed runnables check it so no work reaches views
     * after teardown.
     */
    public boolean isDestroy;
    /**
     * Set only by formatTotalDataTimeAndTILInfo; until then onTouchEvent ignores touches and
     * queryData returns early.
     */
    private boolean isDataPrepared;
    /**
     * Volatile because queryData reads it on the database thread while initChartWidth sets it on
     * the caller's thread.
     */
    private volatile boolean isInitChartWidth;
    private String mDevId;
    /**
     * mToViewY: 视图点击具体的y坐标
     * mToViewX：视图点击具体的x坐标
     */
    private int mToViewX;
    /**
     * The x and y where the current touch went down; ACTION_MOVE measures drift from them, and
     * moveDistance turns the x change into a pan step.
     */
    private int mToViewY;
    /**
     * Indexed by pixel column from 0 up to the chart width; it is sized width + 4, so the end
     * column at index width fits. Slots hold reused PathPoint objects that initPathPointArr clears
     * before each sampling pass.
     */
    private ThingChartController.PathPoint[] mPathPointArr;
    private final ScaleGestureDetector mScaleGestureDetector;

    /**
     * mTopBaseLineY: 曲线绘制区域顶部的y坐标，单位为px
     */
    private int mTopBaseLineY;
    /**
     * mChartDrawViewHeight: 曲线绘制区域的高度，单位为px
     */
    private int mChartDrawViewHeight;
    /**
     * True during a drag or pinch; moveEndRunnable and onMoveEnd reset it.
     */
    public boolean isChartMoving;
    /**
     * Values for the visible window, copied from TemHumValueArr in dataSampling and returned by
     * getRealShowValue.
     */
    private float mTemMinValue;
    private float mTemMaxValue;
    private float mTemAvgValue;
    private float mHumMinValue;
    private float mHumMaxValue;
    private float mHumAvgValue;
    /**
     * Bounds that getAllShowValue returns; dataSampling fills them from slots 6 to 9 of
     * TemHumValueArr, which hold copies of the same min and max.
     */
    private float mTemAllMinValue;
    private float mTemAllMaxValue;
    private float mHumAllMinValue;
    private float mHumAllMaxValue;

    /**
     * Visible window bounds in milliseconds, taken from mTimeIntervalLines in notifyTimeChange;
     * all pixel and time conversions use them.
     */
    private long mVisibleBeginTime;
    private long mVisibleEndTime;
    /**
     * Gesture state for the current touch: click, point_move or move, and null once a touch is
     * aborted or has ended.
     */
    private TouchType mTouchType;
    private ChartSensorType mCurrentSensorType;
    /**
     * The data item last chosen by a tap or by dragging the mark; getTemHumIndexByTime checks it
     * first when the timestamp matches exactly.
     */
    private ThingTemHum pointTemHum;
    /**
     * Returned as is by getCurvePathPoints, so views read these lists directly, and
     * addPathPointList rebuilds them in place.
     */
    private final List<Point> mTemPathPointList = new ArrayList<>();
    private final List<Point> mHumPathPointList = new ArrayList<>();
    /**
     * Slots 0 to 2 hold temperature min, max and average and slots 3 to 5 hold the same for
     * humidity. Slots 6 and 7 copy the temperature max and min, and slots 8 and 9 copy the
     * humidity max and min.
     */
    private final float[] TemHumValueArr = new float[10];
    /**
     * Slot 0 holds the time of the temperature max, slot 1 the temperature min, slot 2 the
     * humidity max and slot 3 the humidity min; zero means no value is set.
     */
    private final long[] TemHumTimeArr = new long[4];
    /**
     * Dedicated thread for database reads; destroy quits it.
     */
    private final HandlerThread mDbThread;
    private final Handler mDbHandler;
    private int mChartsDrawViewWidth;
    /**
     * Set when a touch moves mainly up or down, so the rest of that gesture is refused and the
     * parent can take it.
     */
    private boolean abortThisTouch;
    /**
     * Latest end of loaded data; switchTimeIntervalType pulls the window back to it if the window
     * ends past it.
     */
    private long loadEndTimestamp;
    /**
     * Starts true and is reported by noRealData; dataSampling clears it only when it gets more
     * than two entries.
     */
    private boolean mIsNoData = true;
    private boolean mIsNoCompensateData = true;
    private final List<View> mChartsViewList = new ArrayList<>();
    private ChartListener mChartListener;
    /**
     * Bound to the main looper, so the result is turned into points and views are redrawn on the
     * UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops results that arrive after destroy.
            if (isDestroy) return;
            if (INVALIDATE_VIEW_INT == msg.what) {
                SensorDataResult sensorDataResult = (SensorDataResult) msg
                        .obj;
                // A null result is treated as an empty window, so the chart shows its no-data
                // state.
                if (sensorDataResult == null) {
                    LogUtil.d(TAG, "sensorDataResult == null");
                    dataSampling(0, 0, Collections.emptyList());
                    return;
                }
                ThingSensorTemHumDBType type = sensorDataResult.type;
                long startTimestamp = sensorDataResult.startTime;
                long endTimestamp = sensorDataResult.endTime;
                List<Long> validTimestamps = sensorDataResult.timestamps;
                List<SensorDataEntity> sensorDataList = sensorDataResult.list;
                SensorDataEntity minEntity = sensorDataResult.min;
                SensorDataEntity maxEntity = sensorDataResult.max;
                float avgValue = sensorDataResult.avg;

                // Indexes the returned rows by timestamp so each requested timestamp can be found
                // in one lookup; a later row with the same timestamp replaces an earlier one.
                HashMap<Long, SensorDataEntity> sensorDataHashMap = new HashMap<>();
                for (SensorDataEntity sensorDataEntity : sensorDataList) {
                    sensorDataHashMap.put(sensorDataEntity.timestamp, sensorDataEntity);
                }

                List<ThingTemHum> thingTemHumList = new ArrayList<>();
                // Walks the sampled timestamps in order, so the list has exactly one entry per
                // requested timestamp.
                for (Long timestamp : validTimestamps) {
                    SensorDataEntity entity = sensorDataHashMap.get(timestamp);
                    // A zero-valued entry keeps the timestamp in the list.
                    if (entity == null) {
                        // no data at this timestamp
                        thingTemHumList.add(new ThingTemHum(0f, 0f, timestamp, 4));
                        continue;
                    }

                    // Only the field for the queried sensor type gets the value and the other
                    // stays 0.
                    if (type == ThingSensorTemHumDBType.TEM) {
                        thingTemHumList.add(new ThingTemHum(entity.value, 0f,
                                timestamp, entity.from));
                    } else if (type == ThingSensorTemHumDBType.HUM) {
                        thingTemHumList.add(new ThingTemHum(0f, entity.value,
                                timestamp, entity.from));
                    }
                }

                // Adds the window min and max as extra entries, so their exact points land on the
                // curve even if sampling skipped those minutes. Being last, they also replace any
                // entry at the same pixel in dataSampling.
                if (type == ThingSensorTemHumDBType.TEM) {
                    thingTemHumList.add(new ThingTemHum(minEntity.value, 0f,
                            minEntity.timestamp, minEntity.from));
                    thingTemHumList.add(new ThingTemHum(maxEntity.value, 0f,
                            maxEntity.timestamp, maxEntity.from));
                } else if (type == ThingSensorTemHumDBType.HUM) {
                    thingTemHumList.add(new ThingTemHum(0f, minEntity.value,
                            minEntity.timestamp, minEntity.from));
                    thingTemHumList.add(new ThingTemHum(0f, maxEntity.value,
                            maxEntity.timestamp, maxEntity.from));
                }

                // Stores this type's min, max and average, and the times of its max and min, for
                // the value labels and for point-first hit testing in getTemHumTimeStamp.
                if (type == ThingSensorTemHumDBType.TEM) {
                    TemHumValueArr[0] = minEntity.value;
                    TemHumValueArr[1] = maxEntity.value;
                    TemHumValueArr[2] = avgValue;
                    TemHumValueArr[7] = TemHumValueArr[0];
                    TemHumValueArr[6] = TemHumValueArr[1];
                    TemHumTimeArr[0] = maxEntity.timestamp;
                    TemHumTimeArr[1] = minEntity.timestamp;
                } else if (type == ThingSensorTemHumDBType.HUM) {
                    TemHumValueArr[3] = minEntity.value;
                    TemHumValueArr[4] = maxEntity.value;
                    TemHumValueArr[5] = avgValue;
                    TemHumValueArr[9] = TemHumValueArr[3];
                    TemHumValueArr[8] = TemHumValueArr[4];
                    TemHumTimeArr[2] = maxEntity.timestamp;
                    TemHumTimeArr[3] = minEntity.timestamp;
                }

                // The start and end given here must be the bounds the timestamps were sampled
                // from, because dataSampling maps times to pixels against them.
                dataSampling(startTimestamp, endTimestamp, thingTemHumList);
            }
        }
    };
    /**
     * 缩放结束时触发
     */
    private final Runnable onScaleEndRunnable = () -> finishMove(this);

    /**
     * 滑动结束后刷新视图
     */
    private final Runnable moveEndRunnable = new Runnable() {
        // Runs 100 ms after a drag ends, so the views draw once more after the moving flag clears.
        @Override
        public void run() {
            isChartMoving = false;
            if (!isDestroy) {
                viewChartInvalidate();
            }
        }
    };

    /**
     * Starts the database thread right away, so destroy must be called to stop it.
     */
    public ThingChartController(Context context) {
        this.mContext = context;
        this.mScaleGestureDetector = new ScaleGestureDetector(context, this);
        mDbThread = new HandlerThread("db:" + hashCode());
        mDbThread.start();
        mDbHandler = new Handler(mDbThread.getLooper());
    }

    /**
     * Reuses the PathPoint already in the slot so no new objects are made on repeated passes; the
     * caller stores it back into the array.
     */
    private ThingChartController.PathPoint acquirePathPoint(int pathIndex) {
        ThingChartController.PathPoint pathPoint;
        if (mPathPointArr[pathIndex] == null) {
            pathPoint = new ThingChartController.PathPoint();
        } else {
            pathPoint = mPathPointArr[pathIndex];
        }
        return pathPoint;
    }


    /**
     * 把有效的路径点加入当前传感器类型的曲线点列表
     */
    private void addPathPointList() {
        // Both lists are cleared, but only the one for the current sensor type is filled.
        mTemPathPointList.clear();
        mHumPathPointList.clear();
        for (ThingChartController.PathPoint pathPoint : mPathPointArr) {
            if (pathPoint == null) continue;

            if (mCurrentSensorType == ChartSensorType.tem) {
                // Skips points that initPathPointArr cleared and this pass did not set again.
                if (pathPoint.temPoint.y != -2147483647) {
                    mTemPathPointList.add(pathPoint.temPoint);
                }
            }
            if (mCurrentSensorType == ChartSensorType.hum) {
                if (pathPoint.humPoint.y != -2147483647) {
                    mHumPathPointList.add(pathPoint.humPoint);
                }
            }
        }
    }

    /**
     * Runs on the main thread from mHandler. It maps each entry's time to a pixel column and its
     * value to a y coordinate, stores a PathPoint per column, and then rebuilds the curve lists
     * and redraws.
     */
    @MainThread
    private void dataSampling(long startTimestamp, long endTimestamp, List<ThingTemHum> thingTemHumList) {
        // Without a width there is no pixel array to fill.
        if (!isInitChartWidth || isDestroy) return;
        LogUtil.e("ThingChartController--dataSampling size: " + thingTemHumList.size());

        // Marks every reused slot as empty, so columns from an earlier pass are not drawn again.
        initPathPointArr();
        // Two or fewer entries means no sampled timestamps reached the list, since at least the
        // min and max are always appended when data exists.
        if (thingTemHumList.size() <= 2) {
            // only min and max
            mIsNoData = true;
            mIsNoCompensateData = true;
            toInvalidate();
            return;
        } else {
            mIsNoCompensateData = false;
        }

        mIsNoData = false;
        // NumberUtil.valueToFloat is applied to each stored value before it is shown.
        mTemMinValue = NumberUtil.valueToFloat(TemHumValueArr[0]);
        mTemMaxValue = NumberUtil.valueToFloat(TemHumValueArr[1]);
        mTemAvgValue = NumberUtil.valueToFloat(TemHumValueArr[2]);
        mHumMinValue = NumberUtil.valueToFloat(TemHumValueArr[3]);
        mHumMaxValue = NumberUtil.valueToFloat(TemHumValueArr[4]);
        mHumAvgValue = NumberUtil.valueToFloat(TemHumValueArr[5]);
        mTemAllMaxValue = NumberUtil.valueToFloat(TemHumValueArr[6]);
        mTemAllMinValue = NumberUtil.valueToFloat(TemHumValueArr[7]);
        mHumAllMaxValue = NumberUtil.valueToFloat(TemHumValueArr[8]);
        mHumAllMinValue = NumberUtil.valueToFloat(TemHumValueArr[9]);

        for (int i = 0; i < thingTemHumList.size(); i++) {
            ThingTemHum thingTemHum = thingTemHumList.get(i);
            float tem = thingTemHum.getTem();
            float hum = thingTemHum.getHum();
            int temPathPointY = -1;
            int humPathPointY = -1;
            // Entries that isValidData rejects keep y as -1.
            if (mCurrentSensorType == ChartSensorType.tem && thingTemHum.isValidData()) {
                // 温度
                temPathPointY = getPathPointY(TemHumValueArr[6], TemHumValueArr[7], tem);
            }
            if (mCurrentSensorType == ChartSensorType.hum && thingTemHum.isValidData()) {
                // 湿度
                humPathPointY = getPathPointY(TemHumValueArr[8], TemHumValueArr[9], hum);
            }

            // 转化成像素点
            long timeDiff = endTimestamp - startTimestamp;
            // For example, a width of 300 and a window of 0 to 3,600,000 ms put an entry at
            // 1,800,000 ms in column 300 * 1,800,000 / 3,600,000 = 150. The end time maps to
            // column 300.
            long pointTimeDiff = thingTemHum.getTimeStamp() - startTimestamp;

            // The multiplication is done in long before dividing, so large millisecond gaps keep
            // their precision.
            int pointPx = (int) (mChartsDrawViewWidth * pointTimeDiff / timeDiff);
            // 同一像素点的数据会被覆盖
            PathPoint pathPoint = acquirePathPoint(pointPx);

            // Both points get the same x; the y of the type not being charted is -1 or the reset
            // marker.
            pathPoint.temPoint.set(pointPx, temPathPointY);
            pathPoint.humPoint.set(pointPx, humPathPointY);
            pathPoint.item = thingTemHum;

            mPathPointArr[pointPx] = pathPoint;
        }

        // Builds the lists that views draw from the array just filled.
        addPathPointList();
        toInvalidate();
    }

    /**
     * Debounces drag end: each call resets the 100 ms timer, so only the last one runs
     * moveEndRunnable.
     */
    private void endMove() {
        mHandler.removeCallbacks(moveEndRunnable);
        mHandler.postDelayed(moveEndRunnable, 100);
    }

    /**
     * Finds a timestamp with valid data under or near the finger. It tries the clamped x first,
     * then steps outward one pixel at a time, left before right, up to 30 pixels each side, and
     * returns -1 if nothing is found.
     */
    private long getMarkViewClickTimestamp(int viewX) {
        int clickX = Math.min(getChartWidth(), Math.max(0, viewX));
        LogUtil.i("ThingChartController--getMarkViewClickTimestamp  viewX=" + viewX + ",clickX=" + clickX);
        long timeStamp = getMarkViewTemHumTimeStamp(clickX);
        if (timeStamp > 0L) {
            return timeStamp;
        }

        int distance = 1;
        // 最多左右各偏移30像素
        while (distance <= 30) {
            long timeStampLeft = getMarkViewTemHumTimeStamp(clickX - distance);
            if (timeStampLeft > 0L) {
                return timeStampLeft;
            }

            long timeStampRight = getMarkViewTemHumTimeStamp(clickX + distance);
            if (timeStampRight > 0L) {
                return timeStampRight;
            }
            distance++;
        }

        return -1L;
    }

    /**
     * 按最大最小值把数值映射到曲线绘制区域的y坐标
     */
    private int getPathPointY(float maxValue, float minValue, float value) {
        // Maps value to y with the max at the top of the drawing area. For example, max 30, min
        // 10, value 25, height 200 and top 20 give 5 / 20 * 200 = 50, plus 20 = 70. A flat range
        // puts every point at the vertical middle.
        int centerY;
        if (maxValue == minValue) {
            centerY = mChartDrawViewHeight / 2;
        } else {
            centerY = (int) (Math.abs(maxValue - value) / Math.abs(maxValue - minValue) * mChartDrawViewHeight);
        }
        centerY = centerY + mTopBaseLineY;

        return centerY;
    }

    /**
     * 用于显示 TemHumMarkView 的 X坐标
     *
     * @return x in the view, -1 if invalid
     */
    private int getPointXPxByTimestamp(long timestamp) {
        // Rounds to a whole minute first, so times within the same minute map to the same column.
        timestamp = TimeFormat.formatTimeToMinuteTs(timestamp);
        if (timestamp < mVisibleBeginTime) {
            LogUtil.e("ThingChartController--getPointXPxByTimestamp  beginTime=" + mVisibleBeginTime + ",pointTimestamp=" + timestamp);
            return -1;
        }
        if (timestamp > mVisibleEndTime) {
            LogUtil.e("ThingChartController--getPointXPxByTimestamp  endTime=" + mVisibleEndTime + ",pointTimestamp=" + timestamp);
            return -1;
        }

        // Measures from the right edge in whole minutes. For example, width 300, a 60-minute
        // window and a point 15 minutes before the end give 300 - 300 / 60 * 15 = 225.
        int endTimeDiffMin = TimeUtil.ms2Minute(mVisibleEndTime - mVisibleBeginTime);
        int pointTimeDiffMin = TimeUtil.ms2Minute(mVisibleEndTime - timestamp);
        return (int) (mChartsDrawViewWidth - (float) mChartsDrawViewWidth / endTimeDiffMin * pointTimeDiffMin);
    }

    /**
     * Returns the data item drawn at the timestamp's pixel column, or null when the time is
     * outside the window or the column is empty. The item may belong to another minute that shares
     * that column.
     */
    private ThingTemHum getTemHumIndexByTime(long timestamp) {
        if (timestamp >= mVisibleBeginTime && timestamp <= mVisibleEndTime) {
            // A point picked by the user wins even if another entry replaced its column.
            if (pointTemHum != null && pointTemHum.getTimeStamp() == timestamp) {
                return pointTemHum;
            }
            // Uses the same column formula as dataSampling, but with the visible bounds.
            int pointX = (int) ((timestamp - mVisibleBeginTime) * mChartsDrawViewWidth / (mVisibleEndTime - mVisibleBeginTime));
            if (pointX >= 0 && pointX < mPathPointArr.length) {
                ThingChartController.PathPoint pathPoint = mPathPointArr[pointX];
                if (pathPoint != null && pathPoint.item != null) {
                    return pathPoint.item;
                }
            }
        }
        return null;
    }

    /**
     * Converts a view x to a timestamp that has data, or -1 if there is none. With isDynamicData
     * it also requires valid data at that time.
     */
    private long getTemHumTimeStamp(int viewX, boolean isDynamicData) {
        int clickX = Math.min(getChartWidth(), Math.max(0, viewX));
        long timeDiff = mVisibleEndTime - mVisibleBeginTime;
        // For example, x 150 on a 300-pixel chart over a 60-minute window gives the start plus 30
        // minutes, then rounded to the minute.
        long timestamp = (timeDiff * clickX / getChartWidth()) + mVisibleBeginTime;
        timestamp = TimeFormat.formatTimeToMinuteTs(timestamp);
        if (timestamp < mVisibleBeginTime) {
            return -1;
        }

        // 优先命中最大最小值所在的点
        for (int i = 0; i < TemHumTimeArr.length; i++) {
            // Checks the stored min and max times first, so a tap exactly on an extreme point
            // returns that point's own time rather than the rounded time at the tap.
            long nearPointTs = TemHumTimeArr[i];
            if (nearPointTs == 0) {
                continue;
            }
            int currentPathPointPx = getPointXPxByTimestamp(nearPointTs);
            if (currentPathPointPx >= 0 && currentPathPointPx <= getChartWidth()) {
                ThingTemHum thingTemHum = getTemHumIndexByTime(nearPointTs);
                if (thingTemHum == null || !thingTemHum.isValidData()) {
                    continue;
                }
                float temValue = thingTemHum.getTem();
                float humValue = thingTemHum.getHum();
                // Slots 0 and 1 are temperature times and slots 2 and 3 are humidity times; only
                // those for the charted type are matched.
                if (mCurrentSensorType == ChartSensorType.tem && (i == 0 || i == 1)) {
                    if (viewX == currentPathPointPx) {
                        LogUtil.i("ThingChartController--getTemHumTimeStamp  temValue=" + temValue + ",humValue=" + humValue + ",i=" + i + "，currentPathPointPx=" + currentPathPointPx + ",mCurrentSensorType=" + mCurrentSensorType);
                        return nearPointTs;
                    }
                } else if (mCurrentSensorType == ChartSensorType.hum && (i == 2 || i == 3)) {
                    if (viewX == currentPathPointPx) {
                        LogUtil.i("ThingChartController--getTemHumTimeStamp  temValue=" + temValue + ",humValue=" + humValue + ",i=" + i + "，currentPathPointPx=" + currentPathPointPx + ",mCurrentSensorType=" + mCurrentSensorType);
                        return nearPointTs;
                    }
                }
            }
        }

        // With no extreme point hit, falls back to whatever is drawn in the tapped column.
        ThingTemHum thingTemHum = getTemHumIndexByTime(timestamp);
        if (thingTemHum == null) {
            return -1;
        }

        if (isDynamicData && !thingTemHum.isValidData()) {
            return -1;
        }
        return timestamp;
    }

    /**
     * Does nothing before initChartWidth creates the array. Empty slots stay null and filled slots
     * get the marker that addPathPointList skips.
     */
    private void initPathPointArr() {
        if (mPathPointArr != null) {
            for (ThingChartController.PathPoint pathPoint : mPathPointArr) {
                if (pathPoint != null) {
                    pathPoint.temPoint.y = -2147483647;
                    pathPoint.humPoint.y = -2147483647;
                    pathPoint.item = null;
                }
            }
        }
    }

    /**
     * A touch counts as a grab of the mark if it lands within 30 pixels of the mark's column.
     */
    private boolean isClickMarkView(int x, long timestamp) {
        int xInView = getPointXPxByTimestamp(timestamp);
        return xInView != -1 && Math.abs(xInView - x) <= 30;
    }

    /**
     * Reached through onScaleEndRunnable after a pinch. The one-pixel nudge makes moveDistance see
     * a nonzero change so the window is pushed once more, unless mToViewX is already at the chart
     * width and the clamp cancels it.
     */
    private void onMoveEnd() {
        isChartMoving = false;
        if (!isDestroy) {
            moveDistance(mToViewX + 1);
            mTimeIntervalLines.endMove();
        }
    }

    private void notifyTimeChange() {
        // The bounds must have at least two elements, begin then end; null or empty ones only set
        // the no-data flag and no query is made.
        long[] timestamps = mTimeIntervalLines.getVisibleBoundTime();
        if (timestamps == null || timestamps.length == 0) {
            mIsNoData = true;
            return;
        }

        mVisibleBeginTime = timestamps[0];
        mVisibleEndTime = timestamps[1];
        // The listener gets the new bounds before the data query is posted.
        if (mChartListener != null) {
            mChartListener.timeChange(timestamps[0], timestamps[1], mTimeIntervalLines.getInterValType());
        }
        LogUtil.e("ThingChartController--notifyTimeChange  mVisibleBeginTime=" + mVisibleBeginTime + ",mVisibleEndTime=" + mVisibleEndTime);

        // Drops any query not yet started, so only the latest range is read. The query takes the
        // visible bounds as they are when it is posted.
        final long beginTime = mVisibleBeginTime;
        final long endTime = mVisibleEndTime;
        mDbHandler.removeCallbacksAndMessages(null);
        mDbHandler.post(() -> queryData(beginTime, endTime));
    }

    /**
     * Debounces scale end the same way endMove does; onScaleBegin cancels a pending run if a new
     * pinch starts.
     */
    private void onScaleEndTask() {
        mHandler.removeCallbacks(onScaleEndRunnable);
        mHandler.postDelayed(onScaleEndRunnable, 100);
    }

    /**
     * The single entry point after each window change; it skips all work once destroyed.
     */
    private void onTimeChanged() {
        if (isDestroy) return;
        notifyTimeChange();
    }

    /**
     * Runs on mDbThread. It picks at most one timestamp per pixel column in the window, asks the
     * data center for those values plus the min, max and average, and posts the result to
     * mHandler.
     */
    @WorkerThread
    private void queryData(long startTimestamp, long endTimestamp) {
        // Both width and loaded data are needed; a query posted before either is ready is dropped
        // rather than retried.
        if (!isInitChartWidth || !dataPrepared()) return;

        // 计算当前时间范围内可以显示多少数据
        long timeDiff = endTimestamp - startTimestamp;
        int visibleDataCount = TimeFormat.getMinuteCount(timeDiff);

        // When there are no more minutes than pixels, every minute can get its own column.
        boolean canShowAllPoints = visibleDataCount <= mChartsDrawViewWidth;
        LogUtil.i("ThingChartController--dataSampling  visibleDataCount=" + visibleDataCount + ",mChartsDrawViewWidth=" + mChartsDrawViewWidth + ",canShowAllPoints=" + canShowAllPoints);

        List<Long> timestamps = new ArrayList<>();

        // 计算要显示的数据点
        if (!canShowAllPoints) {
            // More minutes than pixels: one timestamp per column from 0 to width, each rounded to
            // a minute, so neighbouring columns can repeat a minute.
            for (int i = 0; i <= mChartsDrawViewWidth; i++) {
                long timestamp = TimeFormat.formatTimeToMinuteTs((i * timeDiff / mChartsDrawViewWidth) + startTimestamp);
                if (timestamp >= startTimestamp && timestamp <= endTimestamp) {
                    timestamps.add(timestamp);
                }
            }
        } else {
            // 每分钟一个点，按像素步长推进
            float step = (float) mChartsDrawViewWidth / visibleDataCount;
            // Starts on a whole minute and moves one minute per step; the step is the pixel width
            // of a minute. For example, 60 minutes on 300 pixels gives step 5, with x = 0, 5 and
            // so on up to 300, which is 61 timestamps before the range filter.
            long timestamp = TimeUtil.getStandardMinute(startTimestamp);
            int index = 0;
            int x = 0;
            while (x <= mChartsDrawViewWidth) {
                if (timestamp >= startTimestamp && timestamp <= endTimestamp) {
                    timestamps.add(timestamp);
                }
                index++;
                x = (int) (index * step);
                timestamp += 60000L;
            }
        }

        // Only tem and hum can be queried; any other sensor type ends the query.
        ThingSensorTemHumDBType type = null;
        if (mCurrentSensorType == ChartSensorType.tem) {
            type = ThingSensorTemHumDBType.TEM;
        } else if (mCurrentSensorType == ChartSensorType.hum) {
            type = ThingSensorTemHumDBType.HUM;
        }

        if (timestamps.isEmpty() || type == null) {
            LogUtil.i("ThingChartController--queryData timestamps size: " + timestamps.size() + " type: " + type);
            return;
        }

        // Reads through the data center for the bound device id, set by bingDevId.
        SensorDataResult sensorDataResult = ThingSensorDataCenterManager
                .getInstance()
                .getDataCenter(mContext, mDevId)
                .queryData(type, startTimestamp, endTimestamp, timestamps);

        // Adds the request context to the result, so mHandler can rebuild the list and map times
        // to pixels.
        if (sensorDataResult != null) {
            sensorDataResult.type = type;
            sensorDataResult.startTime = startTimestamp;
            sensorDataResult.endTime = endTimestamp;
            sensorDataResult.timestamps = timestamps;
        }

        // Removes a result not yet handled, so only the newest window is drawn.
        mHandler.removeMessages(INVALIDATE_VIEW_INT);
        Message message = mHandler.obtainMessage(INVALIDATE_VIEW_INT);
        message.obj = sensorDataResult;
        mHandler.sendMessage(message);
    }

    /**
     * Passes the pinch factor to the time grid, then re-reads the window and queries it.
     */
    private boolean scale(float factor) {
        boolean scale = mTimeIntervalLines.onScale(factor, mChartListener);
        onTimeChanged();
        return scale;
    }

    @Override
    public void destroy() {
        // Quitting the looper drops any posted queries that have not started. A query already
        // running can still post its result, but mHandler ignores it because of isDestroy.
        mDbThread.quit();
        mHandler.removeCallbacksAndMessages(null);
        isDestroy = true;
        mChartsViewList.clear();
        mHumPathPointList.clear();
        mTemPathPointList.clear();
    }

    /**
     * Marks data as ready and moves the window so it ends at endTs, then reloads it. This is the
     * call that enables touches and queries.
     */
    public void formatTotalDataTimeAndTILInfo(long endTs) {
        loadEndTimestamp = endTs;
        isDataPrepared = true;
        LogUtil.i("ThingChartController--formatTotalDataTimeAndTILInfo endTs=" + endTs + " visibleBeginTime=" + mVisibleBeginTime + ",visibleEndTime=" + mVisibleEndTime);

        mTimeIntervalLines.resetVisibleEndTimeByTS(loadEndTimestamp);
        onTimeChanged();
    }

    /**
     * Returns a new array of max, min and average for the given type; any type other than tem gets
     * the humidity values.
     */
    @Override
    public float[] getAllShowValue(ChartSensorType sensorType) {
        if (ChartSensorType.tem.equals(sensorType)) {
            return new float[]{mTemAllMaxValue, mTemAllMinValue, mTemAvgValue};
        }
        return new float[]{mHumAllMaxValue, mHumAllMinValue, mHumAvgValue};
    }

    /**
     * Returns the live lists, which the next sampling pass rebuilds in place.
     */
    @Override
    public List<Point> getCurvePathPoints(ChartSensorType type) {
        if (ChartSensorType.tem.equals(type)) {
            return mTemPathPointList;
        }
        return mHumPathPointList;
    }

    /**
     * Returns -1 for times outside the window, and otherwise the minute-rounded column from the
     * right edge.
     */
    @Override
    public int getPointInTimeX(long timestamp) {
        if (timestamp < mVisibleBeginTime || timestamp > mVisibleEndTime) {
            return -1;
        }
        return getPointXPxByTimestamp(timestamp);
    }

    /**
     * Returns the window's max, min and average for the given type, in that order.
     */
    @Override
    public float[] getRealShowValue(ChartSensorType type) {
        if (ChartSensorType.tem.equals(type)) {
            return new float[]{mTemMaxValue, mTemMinValue, mTemAvgValue};
        }
        return new float[]{mHumMaxValue, mHumMinValue, mHumAvgValue};
    }

    @Override
    public boolean initChartWidth() {
        return isInitChartWidth;
    }

    /**
     * Clamps the target x to the chart, then pans the time grid by the change from the last x. A
     * zero change does nothing, so repeated move events at one x cost no query.
     */
    public void moveDistance(int toViewX) {
        LogUtil.d("ThingChartControllermoveDistance: " + toViewX);
        toViewX = Math.min(getChartWidth(), Math.max(0, toViewX));
        int moveDistance = toViewX - mToViewX;
        if (moveDistance == 0) {
            return;
        }
        mToViewX = toViewX;
        mTimeIntervalLines.moveDistance(moveDistance);
        onTimeChanged();
    }

    /**
     * Pinch end lets the time grid settle, then schedules onMoveEnd after 100 ms.
     */
    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        mTimeIntervalLines.onScaleEnd();
        onScaleEndTask();
    }

    /**
     * Handles one touch stream. A tap places or clears the mark, dragging the mark moves it to the
     * nearest data point, and a horizontal drag pans the window. A mostly vertical drag is refused
     * so the parent can scroll. Two or more pointers go to the scale detector.
     */
    @Override
    public boolean onTouchEvent(ThingTemHumSmartChart smartChart, MotionEvent event) {
        if (!isDataPrepared || !smartChart.isEnabled()) return false;
        // Keeps parents from taking the gesture; a vertical drag later hands it back by returning
        // false.
        smartChart.getParent().requestDisallowInterceptTouchEvent(true);
        if (event.getPointerCount() > 1) {
            isChartMoving = true;
            return mScaleGestureDetector.onTouchEvent(event);
        }

        int action = event.getAction();
        int viewX = (int) event.getX();
        int viewY = (int) event.getY();

        // A timestamp above zero means a mark is shown.
        boolean hasPoint = smartChart.getPointTimestamp() > 0;
        if (action == MotionEvent.ACTION_DOWN) {
            isChartMoving = false;
            mToViewX = viewX;
            mToViewY = viewY;
            abortThisTouch = false;
            // With no mark shown, any press starts as a tap.
            if (!hasPoint) {
                mTouchType = TouchType.click;
                return true;
            }
            if (isClickMarkView(viewX, smartChart.getPointTimestamp())) {
                mTouchType = TouchType.point_move;
                return true;
            }

            mTouchType = TouchType.click;
            return true;
        }
        // A drag more than 50 pixels sideways turns a tap into a pan; moving more than 50 pixels
        // up or down first ends the gesture.
        if (action == MotionEvent.ACTION_MOVE) {
            if (abortThisTouch) {
                return false;
            }
            if (TouchType.point_move.equals(mTouchType)) {
                // While dragging the mark, it snaps to the nearest data point within 30 pixels, or
                // is hidden when none is found.
                long timestamp = getMarkViewClickTimestamp(viewX);
                if (timestamp <= 0) {
                    smartChart.setPointTimestamp(0L);
                    smartChart.invalidate();
                    return true;
                }
                ThingTemHum thingTemHum = getTemHumIndexByTime(timestamp);
                smartChart.setPointTimestamp(thingTemHum != null ? timestamp : 0L);
                pointTemHum = thingTemHum;
                smartChart.invalidate();
                return true;
            }
            if (TouchType.click.equals(mTouchType)) {
                // Within 50 pixels sideways the gesture is still a tap unless the finger moves too
                // far up or down.
                if (Math.abs(viewX - mToViewX) < 50) {
                    //x轴偏差较小，判断y轴移动
                    if (Math.abs(viewY - mToViewY) > 50) {
                        //y轴偏差大，终止事件
                        abortThisTouch = true;
                        mTouchType = null;
                        return false;
                    }
                } else {
                    // Resets the start x to the current x, so the first pan step starts from here
                    // and does not jump by the 50-pixel threshold.
                    mToViewX = viewX;
                    mTouchType = TouchType.move;
                }
            }
            if (TouchType.move.equals(mTouchType)) {
                isChartMoving = true;
                //移动
                moveDistance(viewX);
                return true;
            }

            // Reached in point_move-free, non-pan states; a large vertical drift still aborts the
            // touch.
            if (Math.abs(viewY - mToViewY) > 50) {
                //y轴偏差大，终止事件
                abortThisTouch = true;
                mTouchType = null;
                return false;
            }
            return true;
        }
        // Resetting mToViewX to 0 makes the next gesture start fresh; onMoveEnd later measures its
        // nudge from this value.
        if (action == MotionEvent.ACTION_UP) {
            mToViewX = 0;
            mToViewY = 0;
            isChartMoving = false;
            if (TouchType.click.equals(mTouchType)) {
                // A tap with no mark shown places one at the nearest data point, and a tap while a
                // mark is shown hides it.
                if (smartChart.getPointTimestamp() == 0) {
                    long timestamp = getMarkViewClickTimestamp(viewX);
                    LogUtil.i("ThingChartController--onTouchEvent  ACTION_UP  markViewClickTimestamp=" + timestamp);
                    ThingTemHum thingTemHum = timestamp > 0 ? getTemHumIndexByTime(timestamp) : null;
                    smartChart.setPointTimestamp(thingTemHum != null ? thingTemHum.getTimeStamp() : 0L);
                    pointTemHum = thingTemHum;
                } else {
                    smartChart.setPointTimestamp(0L);
                }
                smartChart.invalidate();
            } else if (TouchType.move.equals(mTouchType) || mTouchType == null) {
                mTimeIntervalLines.endMove();
                endMove();
            }
            mTouchType = null;
            // An aborted touch still ends with a false return, so the parent keeps the gesture.
            if (abortThisTouch) {
                abortThisTouch = false;
                return false;
            } else {
                return true;
            }
        }
        return action == MotionEvent.ACTION_CANCEL;
    }

    /**
     * Switches the time grid's interval and keeps the window from ending past the loaded data,
     * then reloads it.
     */
    @Override
    public void switchTimeIntervalType(ThingIntervalType intervalType) {
        mTimeIntervalLines.switchTimeIntervalType(intervalType);
        if (mVisibleEndTime > loadEndTimestamp) {
            mTimeIntervalLines.resetVisibleEndTimeByTS(loadEndTimestamp);
        }
        onTimeChanged();
    }

    /**
     * Redraws every view added through bindView.
     */
    public void viewChartInvalidate() {
        for (View view : mChartsViewList) {
            view.invalidate();
        }
    }

    /**
     * Runs once; later calls are ignored, so a resized view keeps the first geometry. It sets the
     * drawing area, sizes the pixel array and starts the first query.
     */
    @Override
    public void initChartWidth(int width, int mainDrawViewHeight, int topBaseLineHeight) {
        if (isInitChartWidth) {
            return;
        }
        this.mChartDrawViewHeight = mainDrawViewHeight;
        this.mTopBaseLineY = topBaseLineHeight;
        this.mChartsDrawViewWidth = width;
        mTimeIntervalLines.initTimeInterval(width);
        // The four extra slots leave room for the end column, which the time mapping places at
        // index width.
        mPathPointArr = new ThingChartController.PathPoint[width + 4];
        isInitChartWidth = true;
        LogUtil.i("ThingChartController--initChartWidth  chartWidth=" + mChartsDrawViewWidth);
        onTimeChanged();
    }

    /**
     * Fills the caller's array when it has at least three slots, so a redraw need not allocate;
     * otherwise it makes a new one.
     */
    @Override
    public float[] getAllShowValue(ChartSensorType sensorType, float[] arrays) {
        if (null == arrays || arrays.length < 3) {
            arrays = new float[3];
        }
        if (ChartSensorType.tem.equals(sensorType)) {
            arrays[0] = mTemAllMaxValue;
            arrays[1] = mTemAllMinValue;
            arrays[2] = mTemAvgValue;
            return arrays;
        }
        arrays[0] = mHumAllMaxValue;
        arrays[1] = mHumAllMinValue;
        arrays[2] = mHumAvgValue;
        return arrays;
    }

    /**
     * Same reuse rule as getAllShowValue, but with the window's own max, min and average.
     */
    @Override
    public float[] getRealShowValue(ChartSensorType type, float[] arrays) {
        if (null == arrays || arrays.length < 3) {
            arrays = new float[3];
        }
        if (ChartSensorType.tem.equals(type)) {
            arrays[0] = mTemMaxValue;
            arrays[1] = mTemMinValue;
            arrays[2] = mTemAvgValue;
            return arrays;
        }
        arrays[0] = mHumMaxValue;
        arrays[1] = mHumMinValue;
        arrays[2] = mHumAvgValue;
        return arrays;
    }

    private int getChartWidth() {
        return mChartsDrawViewWidth;
    }

    /**
     * Mark hit testing always requires valid data at the chosen time.
     */
    private long getMarkViewTemHumTimeStamp(int viewX) {
        return getTemHumTimeStamp(viewX, true);
    }

    @Override
    public void bindView(View view) {
        mChartsViewList.add(view);
    }

    /**
     * The device id the data center is asked for in queryData.
     */
    @Override
    public void bingDevId(String devId) {
        this.mDevId = devId;
    }

    @Override
    public boolean dataPrepared() {
        return isDataPrepared;
    }

    /**
     * Matches the y that getPathPointY gives when max equals min.
     */
    @Override
    public int getCenterCurveY() {
        return (int) (0.5 * mChartDrawViewHeight) + mTopBaseLineY;
    }

    @Override
    public ThingIntervalType getIntervalType() {
        return mTimeIntervalLines.getInterValType();
    }

    /**
     * Rounds to the minute, so any time in a shown minute finds that column's item.
     */
    @Override
    public ThingTemHum getPointValue(long ts) {
        return getTemHumIndexByTime(TimeFormat.formatTimeToMinuteTs(ts));
    }

    @Override
    public List<ThingTimeLine> getTimeLineSet() {
        return mTimeIntervalLines.getTimeLineList();
    }

    /**
     * True once a sampling pass has had more than the min and max entries.
     */
    @Override
    public boolean hasOffsetData() {
        return !mIsNoCompensateData;
    }

    @Override
    public boolean isChartMoving() {
        return isChartMoving;
    }

    @Override
    public boolean noRealData() {
        return mIsNoData;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        return scale(detector.getScaleFactor());
    }

    /**
     * Cancels a pending scale-end run, so two pinches close together settle only once.
     */
    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        mHandler.removeCallbacks(onScaleEndRunnable);
        return true;
    }

    /**
     * Re-reads the window and queries it again without moving it.
     */
    @Override
    public void refreshTime() {
        notifyTimeChange();
    }

    @Override
    public void setChartListener(ChartListener listener) {
        this.mChartListener = listener;
    }

    /**
     * Takes effect on the next query and sampling pass; the points drawn now keep the old type
     * until then.
     */
    @Override
    public void setChartType(ChartSensorType sensorType) {
        this.mCurrentSensorType = sensorType;
    }

    public void toInvalidate() {
        viewChartInvalidate();
    }

    /**
     * Only lastTimestamp is used; the window is moved to it and its data is read again from the
     * data center.
     */
    @Override
    public void updateChartData(List<ThingTemHum> deviceDataList, long lastTimestamp) {
        formatTotalDataTimeAndTILInfo(lastTimestamp);
    }

    /**
     * Static entry used by onScaleEndRunnable to reach the private onMoveEnd.
     */
    public static void finishMove(ThingChartController controller) {
        controller.onMoveEnd();
    }


    /**
     * One pixel column's state: a point for each sensor type and the data item drawn there.
     * Instances are reused between passes by acquirePathPoint.
     */
    public static class PathPoint {
        /**
         * 根据温湿度合成的点
         */
        public Point temPoint = new Point();
        public Point humPoint = new Point();
        /**
         * 点对应的数据
         */
        public ThingTemHum item;

        /**
         * Only the outer class creates instances.
         */
        private PathPoint() {}
    }
}
