package com.calverex.sensor.charts.view;

import com.calverex.sensor.dataCenter.core.ThingSensorTemHumDBType;

/** Told by a chart view how its data load goes. */
public interface ViewRequestDataCallback {
    void onAllRequestSuccess(boolean isFullData);

    void onProgressUpdate(int progress);

    void onRequestDataFail(ThingSensorTemHumDBType mType, int errorCode, String errMsg);
}
