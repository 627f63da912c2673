/*
 * Room DAO over three tables: raw samples in sensor_data, per-day summaries in sensor_day_data,
 * and fetched-range markers in sensor_data_record. Inserts use REPLACE on conflict, and the two
 * multi-step operations run as transactions. query combines three reads: the raw list filtered to
 * a set of timestamps, then the minimum and maximum, then the average over the range. For spans of
 * a day or more, the min/max and average helpers split the span at multiples of one day in
 * milliseconds, reading raw rows for the partial days at each end and day summaries for the whole
 * days between.
 */
package com.calverex.sensor.dataCenter.db.dao;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.room.Transaction;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.calverex.sensor.dataCenter.db.entity.SensorDataEntity;
import com.calverex.sensor.dataCenter.db.entity.SensorDataRecordEntity;
import com.calverex.sensor.dataCenter.db.entity.SensorDayDataEntity;
import com.calverex.sensor.dataCenter.util.LogUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

@Dao
public abstract class SensorDataDao {
    public static final String TAG = "SensorDataDao";

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void syncInsertSensorDataRecord(SensorDataRecordEntity recordEnity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract List<Long> syncInsertSensorData(List<SensorDataEntity> sensorDataEntity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract List<Long> syncInsertSensorDayData(List<SensorDayDataEntity> sensorDataEntity);


    /**
     * Returns 1 when a record with exactly these bounds exists and null otherwise, which the boxed
     * Integer allows.
     */
    @Query("select 1 from sensor_data_record where startTime == :startTime and endTime == :endTime limit 1")
    public abstract Integer syncQuerySensorDataRecord(long startTime, long endTime);

    /**
     * Both bounds are inclusive under BETWEEN; rows with any from value other than 1 or 2 are left
     * out.
     */
    @Query("SELECT * FROM sensor_data WHERE timestamp between :startTime and :endTime and (`from` == 1 or `from` == 2)")
    public abstract List<SensorDataEntity> syncQuerySensorDataByTime(long startTime, long endTime);

    /**
     * Half-open [startTime, endTime) on the day table, unlike the inclusive BETWEEN of the raw
     * list queries.
     */
    @Query("SELECT sum(total_count) FROM sensor_day_data WHERE timestamp >= :startTime and timestamp < :endTime")
    public abstract long syncCountSensorDataByTime(long startTime, long endTime);

    /**
     * Both inserts commit or roll back together; only the raw-sample row ids are returned, and the
     * day insert results are dropped.
     */
    @Transaction
    public List<Long> syncInsertSensorDataAndDayData(List<SensorDataEntity> sensorDataEntityList, List<SensorDayDataEntity> sensorDayDataEntityList) {
        List<Long> ret = syncInsertSensorData(sensorDataEntityList);
        syncInsertSensorDayData(sensorDayDataEntityList);
        return ret;
    }

    /**
     * Clears all three tables in one transaction, so a failing delete leaves no table partly
     * emptied.
     */
    @Transaction
    public void deleteAll() {
        deleteSensorData();
        deleteSensorDayData();
        deleteSensorDataRecordData();
    }

    @Query("delete from sensor_data")
    public abstract void deleteSensorData();

    @Query("delete from sensor_day_data")
    public abstract void deleteSensorDayData();

    @Query("delete from sensor_data_record")
    public abstract void deleteSensorDataRecordData();

    @Query("select * from sensor_data where timestamp between :beginTime and :endTime")
    public abstract List<SensorDataEntity> syncQueryData(long beginTime, long endTime);

    /**
     * Runs a caller-built statement; Room maps the result columns to SensorDataEntity.
     */
    @RawQuery
    public abstract List<SensorDataEntity> syncQueryData(SupportSQLiteQuery query);

    @Nullable
    @Transaction
    public SensorDataResult query(long beginTime, long endTime, List<Long> related) {
        long start = SystemClock.elapsedRealtimeNanos();
        // The bounds and the related values are joined straight into the SQL text, so only rows
        // inside [beginTime, endTime] whose timestamp equals one of the related values come back;
        // related [1000, 2000] gives the clause timestamp in (1000,2000).
        List<SensorDataEntity> list = syncQueryData(new SimpleSQLiteQuery("select * from sensor_data where timestamp between " + beginTime + " and " +
                +endTime + " and timestamp in (" + TextUtils.join(",", related) + ")"));
        // The cost is logged in milliseconds: elapsed nanoseconds divided by 1,000,000.
        LogUtil.d(TAG, "queryData1 size: " + list.size() + " cost:" + (SystemClock.elapsedRealtimeNanos() - start) * 1.0f / TimeUnit.MILLISECONDS.toNanos(1));
        start = SystemClock.elapsedRealtimeNanos();
        // The list uses an inclusive end, but min/max and average use timestamp < end, so one
        // minute is added; end 600,000 becomes 660,000, which takes in a sample at 600,000.
        Pair<SensorDataEntity, SensorDataEntity> result = syncQueryDataMinMax(beginTime, endTime + TimeUnit.MINUTES.toMillis(1));
        LogUtil.d(TAG, "queryData2 min_max cost:" + (SystemClock.elapsedRealtimeNanos() - start) * 1.0f / TimeUnit.MILLISECONDS.toNanos(1));
        if (result == null
                || result.first == null
                || result.second == null) {
            return null;
        }
        start = SystemClock.elapsedRealtimeNanos();
        float avg = queryDataAvg(beginTime, endTime + TimeUnit.MINUTES.toMillis(1));
        LogUtil.d(TAG, "queryData3 avg cost:" + (SystemClock.elapsedRealtimeNanos() - start) * 1.0f / TimeUnit.MILLISECONDS.toNanos(1));
        SensorDataResult sensorDataResult = new SensorDataResult();
        sensorDataResult.list = list;
        sensorDataResult.min = result.first;
        sensorDataResult.max = result.second;
        sensorDataResult.avg = avg;
        return sensorDataResult;
    }

    /**
     * Accumulates sum and count across up to three sub-ranges and divides once, so each counted
     * sample weighs the same rather than averaging per-part averages.
     */
    public float queryDataAvg(long beginTime, long endTime) {
        final long oneDay = TimeUnit.DAYS.toMillis(1);
        float sum = 0f;
        long count = 0;
        // Spans shorter than a day are read straight from raw samples without touching the day
        // table.
        if (endTime - beginTime < oneDay) {
            // query raw data
            LogUtil.d(TAG, "query avg:" + beginTime + " ~ " + endTime);
            SumCount sumCount = queryDataSumCountInternal(beginTime, endTime);
            sum += sumCount.sum;
            count += sumCount.count;
        } else {
            // not enough one day
            long alignedBeginBreakPoint;
            // Rounds beginTime up to the next whole day unless it already lies on one; with oneDay
            // 86,400,000 and beginTime 90,000,000, the remainder 3,600,000 gives 172,800,000.
            if (beginTime % oneDay != 0) {
                alignedBeginBreakPoint = beginTime - beginTime % oneDay + oneDay;
            } else {
                alignedBeginBreakPoint = beginTime;
            }
            long alignedEndBreakPoint;
            // Rounds endTime down to a whole day; 270,000,000 has remainder 10,800,000 and gives
            // 259,200,000, so the span splits into raw [90,000,000, 172,800,000), day
            // [172,800,000, 259,200,000) and raw [259,200,000, 270,000,000).
            if (endTime % oneDay != 0) {
                alignedEndBreakPoint = endTime - endTime % oneDay;
            } else {
                alignedEndBreakPoint = endTime;
            }
            // query raw data before the first alignedBreakPoint
            if (beginTime < alignedBeginBreakPoint) {
                LogUtil.d(TAG, "query avg 1:" + beginTime + " ~ " + alignedBeginBreakPoint);
                SumCount sumCount = queryDataSumCountInternal(beginTime, alignedBeginBreakPoint);
                sum += sumCount.sum;
                count += sumCount.count;
            }
            // query day data
            if (alignedBeginBreakPoint < alignedEndBreakPoint) {
                LogUtil.d(TAG, "query avg 2:" + alignedBeginBreakPoint + " ~ " + alignedEndBreakPoint);
                SumCount sumCount = queryDayDataSumCountInternal(alignedBeginBreakPoint, alignedEndBreakPoint);
                sum += sumCount.sum;
                count += sumCount.count;
            }
            // query raw data after the last alignedBreakPoint
            if (alignedEndBreakPoint < endTime) {
                LogUtil.d(TAG, "query avg 3:" + alignedEndBreakPoint + " ~ " + endTime);
                SumCount sumCount = queryDataSumCountInternal(alignedEndBreakPoint, endTime);
                sum += sumCount.sum;
                count += sumCount.count;
            }
        }
        // count stays 0 when every part is empty, so an empty range yields 0 instead of NaN.
        final float avg = count > 0 ? (sum / count) : 0f;
        LogUtil.d(TAG, "query avg:" + avg);
        return avg;
    }

    /**
     * count(value) counts non-null values only, so a null value adds to neither sum nor count.
     */
    @Query("select sum(value) as sum, count(value) as count from sensor_data where timestamp >= :beginTime and timestamp < :endTime")
    public abstract SumCount queryDataSumCountInternal(long beginTime, long endTime);

    /**
     * Day rows add their stored totals, so a day counts as many samples as its total_count.
     */
    @Query("select sum(total_value) as sum, sum(total_count) as count from sensor_day_data where timestamp >= :beginTime and timestamp < :endTime")
    public abstract SumCount queryDayDataSumCountInternal(long beginTime, long endTime);

    /**
     * Uses the same break points as queryDataAvg; raw rows supply value and timestamp, day rows
     * supply their stored minimum and maximum with the timestamps at which those occurred.
     */
    public Pair<SensorDataEntity, SensorDataEntity> syncQueryDataMinMax(long beginTime, long endTime) {
        final long oneDay = TimeUnit.DAYS.toMillis(1);
        // Starting from these extremes, the first counted row sets both min and max.
        float min = Integer.MAX_VALUE;
        long minTs = 0;
        float max = Integer.MIN_VALUE;
        long maxTs = 0;
        if (endTime - beginTime < oneDay) {
            // query raw data
            LogUtil.d(TAG, "query min max:" + beginTime + " ~ " + endTime);
            List<SensorDataEntity> minMaxList = syncQueryDataMinMaxInternal(beginTime, endTime);
            for (SensorDataEntity e : minMaxList) {
                // An aggregate over an empty range still returns one row, whose timestamp reads as
                // 0; skipping timestamp 0 drops it.
                if (e.timestamp == 0) {
                    continue;
                }
                if (min > e.value) {
                    min = e.value;
                    minTs = e.timestamp;
                }
                if (max < e.value) {
                    max = e.value;
                    maxTs = e.timestamp;
                }
            }
        } else {
            // not enough one day
            long alignedBeginBreakPoint;
            if (beginTime % oneDay != 0) {
                alignedBeginBreakPoint = beginTime - beginTime % oneDay + oneDay;
            } else {
                alignedBeginBreakPoint = beginTime;
            }
            long alignedEndBreakPoint;
            if (endTime % oneDay != 0) {
                alignedEndBreakPoint = endTime - endTime % oneDay;
            } else {
                alignedEndBreakPoint = endTime;
            }
            // query raw data before the first alignedBreakPoint
            if (beginTime < alignedBeginBreakPoint) {
                LogUtil.d(TAG, "query min max 1:" + beginTime + " ~ " + alignedBeginBreakPoint);
                List<SensorDataEntity> minMaxList = syncQueryDataMinMaxInternal(beginTime, alignedBeginBreakPoint);
                for (SensorDataEntity e : minMaxList) {
                    if (e.timestamp == 0) {
                        continue;
                    }
                    if (min > e.value) {
                        min = e.value;
                        minTs = e.timestamp;
                    }
                    if (max < e.value) {
                        max = e.value;
                        maxTs = e.timestamp;
                    }
                }
            }
            // query day data
            if (alignedBeginBreakPoint < alignedEndBreakPoint) {
                LogUtil.d(TAG, "query min max 2:" + alignedBeginBreakPoint + " ~ " + alignedEndBreakPoint);
                List<SensorDayDataEntity> minMaxList = syncQueryDayDataMinMaxInternal(alignedBeginBreakPoint, alignedEndBreakPoint);
                for (SensorDayDataEntity e : minMaxList) {
                    if (e.timestamp == 0) {
                        continue;
                    }
                    if (min > e.minValue) {
                        min = e.minValue;
                        minTs = e.minTimestamp;
                    }
                    if (max < e.maxValue) {
                        max = e.maxValue;
                        maxTs = e.maxTimestamp;
                    }
                }
            }
            // query raw data after the last alignedBreakPoint
            if (alignedEndBreakPoint < endTime) {
                LogUtil.d(TAG, "query min max 3:" + alignedEndBreakPoint + " ~ " + endTime);
                List<SensorDataEntity> minMaxList = syncQueryDataMinMaxInternal(alignedEndBreakPoint, endTime);
                for (SensorDataEntity e : minMaxList) {
                    if (e.timestamp == 0) {
                        continue;
                    }
                    if (min > e.value) {
                        min = e.value;
                        minTs = e.timestamp;
                    }
                    if (max < e.value) {
                        max = e.value;
                        maxTs = e.timestamp;
                    }
                }
            }
        }
        // A sample stamped 0 is handled like no data, since 0 marks an unset extreme here.
        if (minTs == 0 || maxTs == 0) {
            LogUtil.d(TAG, "query min max null");
            return null;
        }
        // Each entity carries only the extreme value and its timestamp, both built with the same
        // third argument 1.
        SensorDataEntity minE = new SensorDataEntity(min, minTs, 1);
        SensorDataEntity maxE = new SensorDataEntity(max, maxTs, 1);
        LogUtil.d(TAG, "query min max min:" + min + " max:" + max);
        return new Pair<>(minE, maxE);
    }

    /**
     * SQLite fills bare columns from the row that holds the max or min, so each half of the UNION
     * gives a whole sample row whose value is the extreme; the max row comes first, the min row
     * second.
     */
    @Query("select *, max(value) as value from sensor_data where timestamp >= :beginTime and timestamp < :endTime " +
            "union all " +
            "select *, min(value) as value from sensor_data where timestamp >= :beginTime and timestamp < :endTime")
    public abstract List<SensorDataEntity> syncQueryDataMinMaxInternal(long beginTime, long endTime);

    /**
     * Same pattern on the day table: the first row is the day with the highest max_value, the
     * second the day with the lowest min_value, each with its stored timestamps.
     */
    @Query("select *, max(max_value) as max_value from sensor_day_data where timestamp >= :beginTime and timestamp < :endTime " +
            "union all " +
            "select *, min(min_value) as min_value from sensor_day_data where timestamp >= :beginTime and timestamp < :endTime")
    public abstract List<SensorDayDataEntity> syncQueryDayDataMinMaxInternal(long beginTime, long endTime);

    /**
     * Covers all raw rows whatever their from value; an empty table gives SQL NULL, returned
     * through the boxed Long.
     */
    @Query("select max(timestamp) from sensor_data")
    public abstract Long queryLatestTimestamp();
}
