package com.calverex.smart.location.api;

import android.content.Context;

/**
 * The location plugin's service: whether a device's use of the phone's precise location can be
 * managed, its stored choice, and the page that changes it.
 */
public interface IPluginLocationManagerService {

    /** True once the device asked for precise location and a choice was stored for it. */
    boolean isSupportDeviceLocationManage(String devId);

    /** The stored choice for the device: "true" (allowed), "false", or "" when none is stored. */
    String getDeviceLocationStatus(String devId);

    /** Opens the device's location access page; a changed choice comes back under requestCode. */
    void goLocationManager(Context context, String devId, int requestCode);
}
