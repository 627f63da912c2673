package com.calverex.smart.family.callback;

/**
 * Hands on the result of a home call, or the cloud's error code and message.
 */
public interface IFamilyDataCallback<T> {
    void onSuccess(T result);

    void onError(String errorCode, String errorMessage);
}
