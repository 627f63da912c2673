package com.calverex.smart.home.sdk;

import com.calverex.smart.sdk.api.IThingDeviceListManager;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.home.sdk.api.IThingHome;
import com.calverex.smart.home.sdk.api.IThingHomeDataManager;
import com.calverex.smart.home.sdk.api.IThingHomeManager;
import com.calverex.smart.home.sdk.api.IThingRoom;
import com.calverex.smart.scene.api.ISceneService;
import com.calverex.smart.scene.api.IThingNewScenePlugin;
import com.calverex.smart.sdk.ThingSdk;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.api.IThingMessage;
import com.calverex.smart.sdk.api.IThingUser;
import com.calverex.smart.sdk.api.IThingGroup;
import com.calverex.smart.sdk.api.bluemesh.ISigMeshManager;

/** Entry to homes, rooms and devices: the data loaded so far and the calls of one home, room or device. */
public class ThingHomeSdk extends ThingSdk {
    private static final ThingHomeDataCache DATA = new ThingHomeDataCache();
    private static final ThingHomeManager HOME_MANAGER = new ThingHomeManager(DATA);
    private static final ThingSigMeshManager SIG_MESH = new ThingSigMeshManager();
    private static final ThingUser USER = new ThingUser();
    private static final ThingMessage MESSAGE = new ThingMessage();
    private static final ThingPush PUSH = new ThingPush();

    /** The device list manager of the SDK's device plugin. */
    public static IThingDeviceListManager getDeviceListManagerInstance() {
        return PluginManager.service(IThingDevicePlugin.class).getThingSmartDeviceInstance();
    }

    public static IThingHomeDataManager getDataInstance() {
        return DATA;
    }

    public static IThingHomeManager getHomeManagerInstance() {
        return HOME_MANAGER;
    }

    public static IThingHome newHomeInstance(long homeId) {
        return new ThingHome(homeId, DATA);
    }

    public static IThingRoom newRoomInstance(long roomId) {
        return new ThingRoom(roomId, DATA);
    }

    public static IThingDevice newDeviceInstance(String devId) {
        return new ThingDevice(devId, DATA);
    }

    /** A device's standby Wi-Fi networks. */
    public static com.calverex.smart.sdk.api.wifibackup.api.IThingWifiBackupManager newWifiBackupManager(String devId) {
        return new ThingWifiBackupManager(devId);
    }

    public static IThingGroup newGroupInstance(long groupId) {
        return new ThingGroup(groupId, DATA);
    }

    /** The SIG mesh networks known to the SDK. */
    public static ISigMeshManager getSigMeshInstance() {
        return SIG_MESH;
    }

    /** The classic mesh network (meshId), through the SDK's mesh plugin. */
    public static com.calverex.smart.android.blemesh.api.IThingBlueMeshDevice newBlueMeshDeviceInstance(String meshId) {
        return PluginManager.service(com.calverex.smart.interior.api.IThingBlueMeshPlugin.class).newBlueMeshDeviceInstance(meshId);
    }

    /** The SIG mesh network (meshId), through the SDK's mesh plugin. */
    public static com.calverex.smart.android.blemesh.api.IThingBlueMeshDevice newSigMeshDeviceInstance(String meshId) {
        return PluginManager.service(com.calverex.smart.interior.api.IThingBlueMeshPlugin.class).newSigMeshDeviceInstance(meshId);
    }

    /** The phone's client of the classic mesh. */
    public static com.calverex.smart.sdk.api.bluemesh.IThingBlueMeshClient getThingBlueMeshClient() {
        return ThingPairingSdk.getBlueMeshClient();
    }

    /** The phone's client of the SIG mesh. */
    public static com.calverex.smart.sdk.api.bluemesh.IThingBlueMeshClient getThingSigMeshClient() {
        return ThingPairingSdk.getSigMeshClient();
    }

    /** The scene SDK's services (scenes and automations of a home, running them). */
    public static ISceneService getSceneServiceInstance() {
        return PluginManager.service(IThingNewScenePlugin.class).sceneServiceInstance();
    }

    /** The SDK's Wi-Fi and gateway pairing. */
    public static com.calverex.smart.home.sdk.api.IThingActivatorInstance getActivatorInstance() {
        return ThingPairingSdk.getActivatorInstance();
    }

    /** The signed-in account. */
    public static IThingUser getUserInstance() {
        return USER;
    }

    /** The account's message centre. */
    /** The user's push settings. */
    public static com.calverex.smart.sdk.api.IThingPush getPushInstance() {
        return PUSH;
    }

    public static IThingMessage getMessageInstance() {
        return MESSAGE;
    }

    public static com.calverex.smart.android.ble.IThingBleManager getBleManager() {
        return com.calverex.sdk.os.ThingOSBLE.manager();
    }
}
