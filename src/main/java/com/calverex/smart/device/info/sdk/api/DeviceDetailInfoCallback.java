package com.calverex.smart.device.info.sdk.api;

import com.calverex.smart.device.info.sdk.bean.DeviceDetailInfo;

/** Hears the merged detail information of one device. */
public interface DeviceDetailInfoCallback {
    void onDeviceDetailInfoResult(DeviceDetailInfo deviceDetailInfo);
}
