package com.calverex.sdk.os;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.bean.DeviceBean;

/** The device side of the SDK: a device's data as loaded, and control of one device. */
public class ThingOSDevice {

    public static IThingDevice newDeviceInstance(String devId) {
        return ThingHomeSdk.newDeviceInstance(devId);
    }

    /** Questions to the pairing cloud about devices not yet paired. */
    public static com.calverex.smart.sdk.api.IThingDeviceOperator getDeviceOperator() {
        return com.calverex.smart.home.sdk.ThingPairingSdk.getDeviceOperator();
    }

    public static DeviceBean getDeviceBean(String devId) {
        return ThingHomeSdk.getDataInstance().getDeviceBean(devId);
    }
}
