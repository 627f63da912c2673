package com.calverex.smart.timer.sdk.callback;

/**
 * Result of a timer request: the value on success, or an error code and message.
 */
public interface IThingSmartResultCallback<T> {
    void onSuccess(T result);

    void onFailure(String errorCode, String errorMessage);
}
