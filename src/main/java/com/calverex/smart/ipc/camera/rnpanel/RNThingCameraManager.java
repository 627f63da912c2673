package com.calverex.smart.ipc.camera.rnpanel;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.camera.ipccamerasdk.cloud.IThingCloudCamera;

/** The React Native camera panel's access to the camera SDK: the cloud camera a player view binds to. */
public final class RNThingCameraManager {

    private static final RNThingCameraManager INSTANCE = new RNThingCameraManager();

    public static RNThingCameraManager getInstance() {
        return INSTANCE;
    }

    private RNThingCameraManager() {
    }

    public IThingCloudCamera createCloudCamera() {
        return ThingIPCSdk.getCloud().createCloudCamera();
    }
}
