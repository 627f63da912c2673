package com.calverex.smart.interior.api;

import com.calverex.smart.android.blemesh.api.IThingBlueMeshDevice;
import com.calverex.smart.sdk.api.bluemesh.IBlueMeshManager;
import com.calverex.smart.sdk.api.bluemesh.ISigMeshManager;

/** The SDK's Bluetooth mesh plugin: the classic and SIG mesh networks by mesh id. */
public interface IThingBlueMeshPlugin {

    IThingBlueMeshDevice newBlueMeshDeviceInstance(String meshId);

    IThingBlueMeshDevice newSigMeshDeviceInstance(String meshId);

    /** The homes' classic mesh networks. */
    IBlueMeshManager getMeshInstance();

    /** The homes' SIG mesh networks. */
    ISigMeshManager getSigMeshInstance();

    com.calverex.smart.android.blemesh.api.IThingBlueMeshGroup newBlueMeshGroupInstance(long groupId);

    com.calverex.smart.android.blemesh.api.IThingBlueMeshGroup newSigMeshGroupInstance(long groupId);

    /** The common control of the mesh device with this id. */
    com.calverex.smart.android.blemesh.IMeshCommonControl getMeshControl(String devId);

    /** What the mesh nodes last reported on the local link. */
    com.calverex.smart.sdk.api.bluemesh.IMeshStatusManager getMeshStatusInstance();
}
