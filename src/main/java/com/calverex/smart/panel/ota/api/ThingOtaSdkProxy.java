package com.calverex.smart.panel.ota.api;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.bean.DeviceBean;

/** The upgrade module's way to the device SDK's data. */
public final class ThingOtaSdkProxy {

    private ThingOtaSdkProxy() {
    }

    /** The device as the SDK holds it, or null. */
    public static DeviceBean getDeviceBean(String devId) {
        return ThingHomeSdk.getDataInstance().getDeviceBean(devId);
    }
}
