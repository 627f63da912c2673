package com.calverex.smart.camera;

import com.calverex.smart.camera.base.utils.DeviceInfoUtils;

/**
 * The camera module's start-up side: what it answers the camera SDK about the app's doorbells.
 */
public final class CameraApplication {
    private CameraApplication() {
    }

    /**
     * How long a call of the doorbell devId rings before it counts as missed, in seconds (the
     * SDK's unit); defaultTimeOut when the app keeps no time for it.
     */
    public static int getDoorbellRingTimeOut(String devId, int defaultTimeOut) {
        long millis = DeviceInfoUtils.getDoorbellRingOutTimeMillis(devId);
        return millis > 0 ? (int) (millis / 1000) : defaultTimeOut;
    }
}
