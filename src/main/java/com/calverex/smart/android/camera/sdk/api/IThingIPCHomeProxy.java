package com.calverex.smart.android.camera.sdk.api;

/** What the camera SDK reaches of the home SDK. */
public interface IThingIPCHomeProxy {
    IThingIPCDevice getDataInstance();

    /** The camera module, for messages to the cameras themselves. */
    IThingIPCCore getCameraInstance();
}
