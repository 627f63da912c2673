package com.calverex.smart.camera.skt.api.msg;

import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P;

/** Holds the camera a task works on. */
public interface ICameraHolder {
    IThingSmartCameraP2P<?> getCamera();
}
