package com.calverex.smart.android.camera.sdk.api;

import com.calverex.smart.camera.ipccamerasdk.cloud.IThingCloudCamera;

/** The camera SDK's cloud storage module. */
public interface IThingIPCCloud {
    IThingCloudCamera createCloudCamera();

    boolean isSupportCloudStorage(String devId);
}
