package com.calverex.smart.rnplugin.trctsensorsdbmanager.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import io.reactivex.Single;

import java.util.List;

/** The samples of one panel's sensors database, oldest first. */
@Dao
public interface SensorsDataDao {
    @Query("SELECT * FROM sensors_data ORDER BY timeStamp")
    Single<List<SensorsData>> getAll();

    /** Samples taken from startTime to endTime, both inclusive. */
    @Query("SELECT * FROM sensors_data WHERE timeStamp BETWEEN :startTime AND :endTime ORDER BY timeStamp")
    Single<List<SensorsData>> findByTime(long startTime, long endTime);

    @Insert
    Single<List<Long>> insertSensorsData(List<SensorsData> sensorsData);

    /** Gives the number of rows deleted. */
    @Query("DELETE FROM sensors_data")
    Single<Integer> deleteAll();
}
