package com.calverex.sensor.dataCenter.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.calverex.sensor.dataCenter.db.dao.SensorDataDao;
import com.calverex.sensor.dataCenter.db.entity.SensorDataEntity;
import com.calverex.sensor.dataCenter.db.entity.SensorDataRecordEntity;
import com.calverex.sensor.dataCenter.db.entity.SensorDayDataEntity;

/** One device's data of one sensor type: raw samples, day summaries and the ranges fetched. */
@Database(entities = {SensorDataEntity.class, SensorDayDataEntity.class, SensorDataRecordEntity.class}, version = 1, exportSchema = false)
public abstract class SensorDatabase extends RoomDatabase {
    public abstract SensorDataDao sensorDataDao();
}
