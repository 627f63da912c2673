package com.calverex.smart.scene.api;

/**
 * Answer of an asynchronous scene service call.
 */
public interface IResultCallback<T> {
    void onSuccess(T result);

    void onError(String errorCode, String errorMessage);
}
