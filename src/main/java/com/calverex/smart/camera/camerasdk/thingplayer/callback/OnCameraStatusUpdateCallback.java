package com.calverex.smart.camera.camerasdk.thingplayer.callback;

import com.calverex.smart.camera.camerasdk.bean.CameraStatusBean;

/** Hears every change of a camera's session state. */
public interface OnCameraStatusUpdateCallback {
    void onStatusUpdate(CameraStatusBean status);
}
