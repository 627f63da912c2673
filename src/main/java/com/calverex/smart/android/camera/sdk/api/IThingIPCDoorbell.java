package com.calverex.smart.android.camera.sdk.api;

/** The camera SDK's doorbell module: waking a sleeping doorbell and the manager of its calls. */
public interface IThingIPCDoorbell {
    /** Wakes the battery doorbell devId so that it can be previewed. */
    void wirelessWake(String devId);

    IThingIPCDoorBellManager getIPCDoorBellManagerInstance();
}
