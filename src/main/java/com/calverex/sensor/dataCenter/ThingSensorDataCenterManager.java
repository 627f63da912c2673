package com.calverex.sensor.dataCenter;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** The data centres of the devices whose charts are open, one per device, kept in memory. */
public class ThingSensorDataCenterManager {
    private static final ThingSensorDataCenterManager INSTANCE = new ThingSensorDataCenterManager();
    private final Map<String, ThingSensorDataCenter> mDataCenters = new HashMap<>();

    public static ThingSensorDataCenterManager getInstance() {
        return INSTANCE;
    }

    public synchronized ThingSensorDataCenter getDataCenter(Context context, String devId) {
        ThingSensorDataCenter dataCenter = mDataCenters.get(devId);
        if (dataCenter == null) {
            dataCenter = new ThingSensorDataCenter(context, devId);
            mDataCenters.put(devId, dataCenter);
        }
        return dataCenter;
    }

    /** Closes and forgets the device's data centre; the next chart opens a new one. */
    public synchronized void destroyDataCenter(String devId) {
        ThingSensorDataCenter dataCenter = mDataCenters.remove(devId);
        if (dataCenter != null) {
            dataCenter.onDestroy();
        }
    }
}
