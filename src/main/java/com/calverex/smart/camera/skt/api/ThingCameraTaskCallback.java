package com.calverex.smart.camera.skt.api;

import androidx.annotation.Nullable;

/**
 * Hears one dispatched task: when it starts, and how it ended (code 0 success; -1310 missing
 * parameters, -4001 timed out, -4003 no handler for the event, else the camera's error code).
 */
public interface ThingCameraTaskCallback {

    default void onBegin() {
    }

    void onFinish(int code, @Nullable Object data);
}
