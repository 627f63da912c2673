package com.calverex.smart.device.list.api.data;

import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;

import java.util.List;

/** What the device list shows now: its devices and groups, in their order. */
public interface IDeviceUIDataContainer {
    List<DeviceBean> getDevices();

    List<GroupBean> getGroups();
}
