package com.calverex.sdk.ble.core.protocol.api;

/** The answer of a Bluetooth device to an action: its result, or an error code and message. */
public interface ActionResponse<T> {
    void onError(int code, String error);

    void onSuccess(T result);
}
