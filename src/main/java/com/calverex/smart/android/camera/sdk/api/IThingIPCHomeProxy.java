package com.calverex.smart.android.camera.sdk.api;

import com.calverex.smart.sdk.api.IThingUser;

/** What the camera SDK reaches of the home SDK. */
public interface IThingIPCHomeProxy {
    IThingIPCDevice getDataInstance();

    /** The camera module, for messages to the cameras themselves. */
    IThingIPCCore getCameraInstance();

    /** The signed-in account, as the home SDK holds it. */
    IThingUser getUserInstance();

    /** The MQTT channel to the devices, as the home SDK's device plugin holds it. */
    com.calverex.smart.interior.device.IThingDeviceMqttChannel getMqttChannelInstance();
}
