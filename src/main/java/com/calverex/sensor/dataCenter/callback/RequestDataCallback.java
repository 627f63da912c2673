package com.calverex.sensor.dataCenter.callback;

import com.calverex.sensor.dataCenter.core.ThingSensorTemHumDBType;

import java.util.Map;

/**
 * Told how a device's data sync goes. The maps give, per sensor type, the newest timestamp held.
 */
public interface RequestDataCallback {
    void onLocalDataReady(Map<ThingSensorTemHumDBType, Long> thingSensorTemHumDBTypeLongMap);

    void onCloudDataRequestSuccess(Map<ThingSensorTemHumDBType, Long> thingSensorTemHumDBTypeLongMap);

    void onAllRequestSuccess(boolean isLocalDataEmpty, boolean isFullData, Map<ThingSensorTemHumDBType, Long> thingSensorTemHumDBTypeLongMap);

    void onRequestDataFail(ThingSensorTemHumDBType type, int errorCode, String errMsg);

    void onProgressUpdate(int day);
}
