package com.calverex.smart.camera.ipccamerasdk.monitor;

/**
 * Hears a tap on the camera's monitor (live video) view.
 */
public interface MonitorClickCallback {
    void onClick();
}
