package com.calverex.smart.family.base;

/**
 * Hands on the result of a room call, or the cloud's error code and message.
 */
public interface IResponse<T> {
    void onSuccess(T result);

    void onError(String errorCode, String errorMsg);
}
