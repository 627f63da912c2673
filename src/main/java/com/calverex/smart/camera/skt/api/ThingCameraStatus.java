package com.calverex.smart.camera.skt.api;

/** What ISktCamera.getCameraStatus can be asked about. */
public enum ThingCameraStatus {
    CONNECT,
    PREVIEW,
    MUTE,
    RECORD,
    TALK
}
