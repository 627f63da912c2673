package com.calverex.smart.sdk.api;

import com.calverex.smart.sdk.enums.DeviceActiveEnum;

/** Hears the devices found on the local network: the device's id (its UDP code) and whether it is paired. */
public interface IThingSearchDeviceListener {
    void onDeviceFind(String udpCode, DeviceActiveEnum deviceActiveEnum);
}
