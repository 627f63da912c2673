package com.calverex.smart.home.sdk.api;

/**
 * Hears that devices of a home moved between its rooms.
 */
public interface IThingHomeRoomInfoChangeListener {
    /** The device is now in room roomId (0: in no room). */
    void onDeviceRoomChanged(String devId, long roomId);
}
