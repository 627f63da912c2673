package com.calverex.smart.ipc.panel.api;

import com.calverex.smart.api.service.MicroService;
import com.calverex.smart.camera.ipccamerasdk.cloud.IThingCloudCamera;

/** The camera business module's cameras, made for the panels that share them. */
public abstract class AbsCameraBizService extends MicroService {
    /** The cloud camera of the device uuid. */
    public abstract IThingCloudCamera createCloudCameraInside(String uuid);
}
