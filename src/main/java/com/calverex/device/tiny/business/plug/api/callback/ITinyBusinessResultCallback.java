package com.calverex.device.tiny.business.plug.api.callback;

/** The outcome of a device-page action: its result, or the error code and message it failed with. */
public interface ITinyBusinessResultCallback<T> {
    void onSuccess(T result);

    void onError(String errorCode, String errorMsg);
}
