package com.calverex.smart.ipc.panel.api;

import com.calverex.smart.api.service.MicroService;
import com.calverex.smart.camera.ipccamerasdk.cloud.IThingCloudCamera;
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P;

/** The camera business module's cameras, made for the panels that share them. */
public abstract class AbsCameraBizService extends MicroService {
    /** The cloud camera of the device uuid. */
    public abstract IThingCloudCamera createCloudCameraInside(String uuid);

    /** The P2P camera of devId that the panels share, counted once more in use. */
    public abstract <T> IThingSmartCameraP2P<T> createCameraP2PInside(int sdkProvider, String devId, Object extra);

    /** One user of devId's shared P2P camera less. */
    public abstract void CameraP2PInsideDecrease(String devId);
}
