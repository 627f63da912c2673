package com.calverex.smart.businessinject.api.cache;

import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;

/** The devices and groups the SDK holds, and the control of one device. */
public interface IThingDeviceCoreCache {
    DeviceBean getDeviceBean(String devId);

    GroupBean getGroupBean(long groupId);

    IThingDevice getThingDevice(String devId);
}
