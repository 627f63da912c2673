/*
 * Room entity for the SENSOR_DAY_DATA table, one row per day keyed by timestamp, holding the
 * smallest and largest reading with the time of each, plus the running sum and count of readings.
 * minValue starts at Integer.MAX_VALUE and maxValue at Integer.MIN_VALUE, so any ordinary reading
 * compares below the first and above the second. On a fresh row totalCount is zero, so an average
 * of totalValue over totalCount cannot yet be taken.
 */
package com.calverex.sensor.dataCenter.db.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 以天为维度，存放最大值和最小值
 */
@Entity(tableName = "SENSOR_DAY_DATA")
public class SensorDayDataEntity {
    /**
     * 时间戳
     */
    @PrimaryKey
    public long timestamp;

    /**
     * 传感器数值 最小
     */
    @ColumnInfo(name = "min_value")
    public float minValue = Integer.MAX_VALUE;

    /**
     * 最小数值的时间戳
     */
    @ColumnInfo(name = "min_timestamp")
    public long minTimestamp;
    /**
     * 传感器数值 最大
     */
    @ColumnInfo(name = "max_value")
    public float maxValue = Integer.MIN_VALUE;

    /**
     * 最大数值的时间戳
     */
    @ColumnInfo(name = "max_timestamp")
    public long maxTimestamp;

    /**
     * 当天所有数据相加的结果
     */
    @ColumnInfo(name = "total_value")
    public float totalValue;

    /**
     * 总共多少条数据
     */
    @ColumnInfo(name = "total_count")
    public int totalCount;

    @Override
    public String toString() {
        return "SensorDayDataEntity{" +
                "timestamp=" + timestamp +
                ", minValue=" + minValue +
                ", minTimestamp=" + minTimestamp +
                ", maxValue=" + maxValue +
                ", maxTimestamp=" + maxTimestamp +
                ", totalValue=" + totalValue +
                ", totalCount=" + totalCount +
                '}';
    }
}
