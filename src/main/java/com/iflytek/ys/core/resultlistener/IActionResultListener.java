package com.iflytek.ys.core.resultlistener;

/**
 * Told how an action ended: its result, an error with its code and description, or that it was
 * cancelled.
 */
public interface IActionResultListener<T> {

    void onResult(T result);

    void onError(String errorCode, String errorDesc);

    void onCancel();
}
