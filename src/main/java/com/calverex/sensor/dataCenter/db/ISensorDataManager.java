package com.calverex.sensor.dataCenter.db;

import com.calverex.sensor.dataCenter.core.ThingSensorTemHumDBType;
import com.calverex.sensor.dataCenter.db.dao.SensorDataResult;
import com.calverex.sensor.dataCenter.db.entity.SensorDataEntity;
import com.calverex.sensor.dataCenter.db.entity.SensorDayDataEntity;

import java.util.List;

/** A device's stored sensor data, per type. The sync methods run off the main thread. */
public interface ISensorDataManager {
    void closeDb();

    long syncCountByTs(ThingSensorTemHumDBType type, long startTime, long endTime);

    void syncDeleteAllTableData();

    void syncDeleteTableData(ThingSensorTemHumDBType type);

    boolean syncExistRecord(ThingSensorTemHumDBType type, long beginTime, long endTime);

    void syncInsertData(ThingSensorTemHumDBType type, List<SensorDataEntity> list, List<SensorDayDataEntity> dayDataList);

    void syncInsertRecord(ThingSensorTemHumDBType type, long beginTime, long endTime);

    SensorDataResult syncQuery(ThingSensorTemHumDBType type, long beginTime, long endTime, List<Long> related);

    List<SensorDataEntity> syncQueryAllRealData(ThingSensorTemHumDBType type, long beginTime, long endTime);

    Long syncQueryLatestTimestamp(ThingSensorTemHumDBType type);
}
