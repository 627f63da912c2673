package com.calverex.smart.home.sdk.api;

/**
 * Hears that devices of a home moved between its rooms.
 */
public interface IThingHomeRoomInfoChangeListener {
}
