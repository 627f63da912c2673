package com.calverex.smart.nearunlockapi.callback;

/** Listens to a lock's geofence events (NearUnlockService.addGeoFenceEventCallBack). */
public interface GeoFenceEventCallBack {
}
