package com.calverex.smart.commonbiz.api;

import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;

import java.util.List;

/** Hears devices and groups of the current home change: added, renamed, removed, shared. */
public interface OnDeviceServiceListener {
    void onDeviceRemoved(String devId);

    void onGroupNameChanged(long groupId, String newName);

    void onGroupDissolved(long groupId);

    void onDeviceNameChanged(String devId, String newName);

    /** roomRelationChanged: the devices only moved between rooms. */
    void onDevicesAdd(List<String> devicesIds, boolean roomRelationChanged);

    void onShareDeviceChanged(List<DeviceBean> deviceBeans);

    void onShareGroupChanged(List<GroupBean> groupBeans);

    void onShareFamilyRemoved();

    void onGroupAdd(long groupId);
}
