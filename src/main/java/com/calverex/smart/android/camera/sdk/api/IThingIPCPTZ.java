package com.calverex.smart.android.camera.sdk.api;

import com.calverex.smart.android.camera.sdk.callback.IThingIPCPTZListener;
import com.calverex.smart.sdk.api.IResultCallback;

/**
 * A camera's pan-tilt-zoom data points (ptz_control, zoom_control, motion_tracking...): what it
 * supports, their values, sending new ones, and listeners told of their changes.
 */
public interface IThingIPCPTZ {
    boolean querySupportByDPCode(String dpCode);

    /** The value the camera last reported for dpCode as a T, or null when it has none of that type. */
    <T> T getCurrentValue(String dpCode, Class<T> type);

    void publishDps(String dpCode, Object value, IResultCallback callback);

    void addPTZListener(IThingIPCPTZListener listener);

    void removePTZListener(IThingIPCPTZListener listener);
}
