package com.calverex.smart.commonbiz.utils;

import com.calverex.group_usecase_api.relation.ThingGroupCoreKit;
import com.calverex.smart.android.blemesh.api.IThingBlueMeshDevice;
import com.calverex.smart.android.blemesh.api.IThingBlueMeshGroup;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.api.IThingGroup;
import com.calverex.smart.sdk.api.bluemesh.ISigMeshManager;

/** The SDK's instances the device service and its remove managers work with. */
public class DeviceCoreProxy {
    public static ISigMeshManager getSigMeshInstance() {
        return ThingGroupCoreKit.getSigMeshInstance();
    }

    public static IThingDevice newDeviceInstance(String devId) {
        return ThingHomeSdk.newDeviceInstance(devId);
    }

    public static IThingGroup newGroupInstance(long groupId) {
        return ThingGroupCoreKit.newGroupInstance(groupId);
    }

    public static IThingBlueMeshGroup newBlueMeshGroupInstance(long groupId) {
        return ThingGroupCoreKit.newBlueMeshGroupInstance(groupId);
    }

    public static IThingBlueMeshGroup newSigMeshGroupInstance(long groupId) {
        return ThingGroupCoreKit.newSigMeshGroupInstance(groupId);
    }

    public static IThingBlueMeshDevice newBlueMeshDeviceInstance(String meshId) {
        return ThingGroupCoreKit.newBlueMeshDeviceInstance(meshId);
    }

    public static IThingBlueMeshDevice newSigMeshDeviceInstance(String meshId) {
        return ThingGroupCoreKit.newSigMeshDeviceInstance(meshId);
    }
}
