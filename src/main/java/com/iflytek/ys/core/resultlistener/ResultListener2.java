package com.iflytek.ys.core.resultlistener;

/**
 * Told how a delivered request ended, with the request's id (or the time it took): its result, or
 * an error with its code and description.
 */
public interface ResultListener2<T> {

    void onResult(T result, long requestId);

    void onError(String errorCode, String errorDesc, long requestId);
}
