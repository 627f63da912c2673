package com.calverex.smart.android.camera.sdk.callback;

/** Hears the camera's pan-tilt-zoom data points change, by code. */
public interface IThingIPCPTZListener {
    void onPTZDeviceDpUpdate(String dpCode);
}
