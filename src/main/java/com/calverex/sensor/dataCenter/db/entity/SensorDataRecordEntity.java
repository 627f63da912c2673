package com.calverex.sensor.dataCenter.db.entity;

import androidx.room.Entity;

/** A time range whose data has been fetched and stored. */
@Entity(tableName = "sensor_data_record", primaryKeys = {"startTime", "endTime"})
public class SensorDataRecordEntity {
    public long startTime;
    public long endTime;

    public SensorDataRecordEntity() {
    }

    public SensorDataRecordEntity(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
