package com.calverex.smart.sdk.api;

import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.List;

/** The devices the SDK holds. */
public interface IThingDeviceListManager {
    DeviceBean getDev(String devId);

    DeviceBean getSubDeviceBeanByNodeId(String parentDevId, String nodeId);

    List<DeviceBean> getSubDevList(String parentDevId);
}
