package com.calverex.smart.android.camera.sdk.api;

import com.calverex.smart.android.camera.sdk.bean.CameraStatus;

/** Hears each change of a camera's connection and playback status. */
public interface ICameraStatusUpdateCallback {
    void update(CameraStatus cameraStatus);
}
