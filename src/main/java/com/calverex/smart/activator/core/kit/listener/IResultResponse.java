package com.calverex.smart.activator.core.kit.listener;

/**
 * Answer of an activator request: the result, or the cloud's (or SDK's) error code and message.
 */
public interface IResultResponse<T> {

    void onSuccess(T result);

    void onError(String code, String error);
}
