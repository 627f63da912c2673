package com.calverex.smart.camera.skt.api;

/** Makes the task-driven camera of a device. */
public interface ISktCameraPlugin {
    ISktCamera createCameraSkt(String devId);
}
