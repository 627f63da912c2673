/*
 * Room entity for the SENSOR_DATA table, one row per sensor reading, keyed by its timestamp and
 * holding a float value and an integer source code. Room builds rows through the no-argument
 * constructor and the public fields. Because timestamp is the primary key, two readings with the
 * same millisecond share one key.
 */
package com.calverex.sensor.dataCenter.db.entity;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * 传感器数据实体
 */
@Entity(tableName = "SENSOR_DATA")
public class SensorDataEntity {
    /**
     * 时间戳
     */
    @PrimaryKey
    public long timestamp;
    /**
     * 传感器数值
     */
    public float value;
    /**
     * 数据来源
     */
    public int from;

    public SensorDataEntity() {
    }

    @Override
    public String toString() {
        return "SensorData{" +
                "timestamp=" + timestamp +
                ", value=" + value +
                ", from=" + from +
                '}';
    }

    @Ignore
    public SensorDataEntity(float value, long timestamp, int from) {
        this.timestamp = timestamp;
        this.value = value;
        this.from = from;
    }

    public int getFrom() {
        return from;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public float getValue() {
        return value;
    }

    //来源为 3 或 4 的数据不是实时数据
    public boolean isRealData(){
        // Example: from 3 gives false here but true from isValidData, while from 4 gives false
        // from both checks.
        return from != 3 && from != 4;
    }

    //来源为 4 的数据无效
    public boolean isValidData(){
        return from != 4;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
