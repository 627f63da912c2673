package com.calverex.smart.home.sdk.api;

import com.calverex.smart.sdk.api.IResultCallback;

/** One room: puts devices into it and takes them out. */
public interface IThingRoom {
    void addDevice(String devId, IResultCallback callback);

    void removeDevice(String devId, IResultCallback callback);

    /** Puts a group of the home into this room. */
    void addGroup(long groupId, IResultCallback callback);

    /** Takes a group of the home out of this room (it is then in no room). */
    void removeGroup(long groupId, IResultCallback callback);

    /** Puts these devices and groups into the room at once. */
    void addDeviceGroup(java.util.List<com.calverex.smart.home.sdk.bean.DeviceAndGroupInRoomBean> list, IResultCallback callback);
}
