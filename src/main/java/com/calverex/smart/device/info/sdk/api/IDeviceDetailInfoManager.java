package com.calverex.smart.device.info.sdk.api;

/** Gathers a device's detail information (cloud record, Wi-Fi signal, Matter data); let go with onDestroy. */
public interface IDeviceDetailInfoManager {
    void getDeviceDetailInfo(String devId, DeviceDetailInfoCallback callback);

    void onDestroy();
}
