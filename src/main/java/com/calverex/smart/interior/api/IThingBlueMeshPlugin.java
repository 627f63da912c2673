package com.calverex.smart.interior.api;

import com.calverex.smart.android.blemesh.api.IThingBlueMeshDevice;

/** The SDK's Bluetooth mesh plugin: the classic and SIG mesh networks by mesh id. */
public interface IThingBlueMeshPlugin {

    IThingBlueMeshDevice newBlueMeshDeviceInstance(String meshId);

    IThingBlueMeshDevice newSigMeshDeviceInstance(String meshId);
}
