package com.calverex.smart.android.camera.sdk.api;

import com.calverex.smart.camera.ipccamerasdk.utils.CameraConstant;
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P;
import com.calverex.smart.home.sdk.ThingHomeSdk;

/** The camera SDK's device-level queries. */
public interface IThingIPCCore {
    /** The configuration of the camera, or null when none is known for devId. */
    ICameraConfigInfo getCameraConfig(String devId);

    /** True for a battery camera that sleeps between uses. */
    boolean isLowPowerDevice(String devId);

    /** The P2P camera of devId, speaking the given P2P stack. */
    <T> IThingSmartCameraP2P<T> createCameraP2P(int sdkProvider, String devId);

    /** The P2P camera of devId, speaking the P2P stack its device names. */
    default <T> IThingSmartCameraP2P<T> createCameraP2P(String devId) {
        return createCameraP2P(CameraConstant.getSdkProvider(ThingHomeSdk.getDataInstance().getDeviceBean(devId)), devId);
    }

    /** Publishes payload on the device message topic (such as the wake-up of a sleeping doorbell). */
    void publishWirelessWake(String topic, byte[] payload);
}
