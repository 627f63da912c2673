package com.calverex.smart.interior.api;

import com.calverex.smart.interior.device.IThingDevListCacheManager;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.api.IThingDeviceListManager;

/** The device plugin: held devices and the control of one device. */
public interface IThingDevicePlugin {
    IThingDeviceListManager getThingSmartDeviceInstance();

    IThingDevListCacheManager getDevListCacheManager();

    IThingDevice newDeviceInstance(String devId);
}
