package com.calverex.sensor.dataCenter.cloud.business;

import com.calverex.sensor.dataCenter.cloud.bean.SenseDataQueryResultRes;
import com.calverex.sensor.dataCenter.core.ThingSensorTemHumDBType;
import com.calverex.smart.android.network.Business;

/** A device's sensor history from the cloud, a page at a time. */
public interface ISensorCloudDataBusiness {
    void onDestroy();

    void requestCloudData(String deviceId, ThingSensorTemHumDBType dbType, long startTimestamp, long endTimestamp,
                          String lastRowKey, int pageSize, int sortType, Business.ResultListener<SenseDataQueryResultRes> listener);

    SenseDataQueryResultRes syncRequestCloudData(String deviceId, ThingSensorTemHumDBType dbType, long startTimestamp,
                                                 long endTimestamp, String lastRowKey, int pageSize);

    long syncRequestCloudDataCount(String deviceId, ThingSensorTemHumDBType dbType, long startTimestamp, long endTimestamp);
}
