package com.calverex.smart.android.camera.sdk.api;

import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P;

/** The camera SDK's device-level queries. */
public interface IThingIPCCore {
    /** The configuration of the camera, or null when none is known for devId. */
    ICameraConfigInfo getCameraConfig(String devId);

    /** True for a battery camera that sleeps between uses. */
    boolean isLowPowerDevice(String devId);

    /** The P2P camera of devId, speaking the given P2P stack. */
    <T> IThingSmartCameraP2P<T> createCameraP2P(int sdkProvider, String devId);

    /** Publishes payload on the device message topic (such as the wake-up of a sleeping doorbell). */
    void publishWirelessWake(String topic, byte[] payload);
}
