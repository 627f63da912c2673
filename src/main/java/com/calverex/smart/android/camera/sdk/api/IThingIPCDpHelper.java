package com.calverex.smart.android.camera.sdk.api;

import com.calverex.smart.sdk.api.IResultCallback;

/** Reads and sends a camera's data points by their code (such as ptz_control). */
public interface IThingIPCDpHelper {
    /** True when the camera's product has a data point with this code. */
    boolean querySupportByDPCode(String dpCode);

    /** Sends one data point, by code, to the camera; the callback may be null. */
    void publishDps(String dpCode, Object value, IResultCallback callback);

    void onDestroy();

    /** The camera's current value of the data point with this code, read as clazz; null when it has none. */
    <T> T getCurrentValue(String dpCode, Class<T> clazz);

    /** The id of the camera's data point with this code; null when it has none. */
    String getDPIdByCode(String dpCode);
}
