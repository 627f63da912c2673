package com.calverex.smart.camera.skt.api;

import com.calverex.sdk.core.PluginManager;

/** Makes task-driven cameras through the camera skt plugin; null when the plugin is absent. */
public class SktCameraFactory {

    public static ISktCamera createCameraSkt(String devId) {
        ISktCameraPlugin plugin = PluginManager.service(ISktCameraPlugin.class);
        return plugin == null ? null : plugin.createCameraSkt(devId);
    }
}
