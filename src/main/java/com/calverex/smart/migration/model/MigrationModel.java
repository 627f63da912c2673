package com.calverex.smart.migration.model;

import android.content.Context;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

/** The gateways of the home that the cloud offers as migration targets, from the home's devices. */
public class MigrationModel {
    private final Context mContext;

    public MigrationModel(Context context) {
        mContext = context;
    }

    /**
     * The home's devices whose ids are among the enabled ids, in the home's order; a null or empty
     * id list gives an empty list.
     */
    public List<DeviceBean> getGatewayList(long homeId, List<String> enableIds) {
        List<DeviceBean> gateways = new ArrayList<>();
        if (enableIds == null || enableIds.isEmpty()) {
            return gateways;
        }
        for (DeviceBean device : ThingHomeSdk.getDataInstance().getHomeDeviceList(homeId)) {
            if (enableIds.contains(device.getDevId())) {
                gateways.add(device);
            }
        }
        return gateways;
    }

    public void onDestroy() {
    }
}
