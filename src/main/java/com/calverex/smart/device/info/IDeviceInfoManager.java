package com.calverex.smart.device.info;

import com.calverex.smart.android.network.Business;

/** The cloud calls of a device's info page. */
public interface IDeviceInfoManager {
    void queryDeviceInfo(String deviceId, Business.ResultListener<DeviceInfoBean> listener);

    /** A device of a mesh network, asked through its mesh. */
    void queryMeshSubDeviceInfo(String meshId, String deviceId, Business.ResultListener<DeviceInfoBean> listener);

    void queryDeviceMatterInfo(String uuid, Business.ResultListener<DeviceMatterInfoBean> listener);

    void onDestroy();
}
