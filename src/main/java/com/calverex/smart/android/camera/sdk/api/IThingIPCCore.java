package com.calverex.smart.android.camera.sdk.api;

/** The camera SDK's device-level queries. */
public interface IThingIPCCore {
    /** The configuration of the camera, or null when none is known for devId. */
    ICameraConfigInfo getCameraConfig(String devId);

    /** True for a battery camera that sleeps between uses. */
    boolean isLowPowerDevice(String devId);
}
