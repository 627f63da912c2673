package com.calverex.smart.jsbridge.dsbridge;

/**
 * How an asynchronous JS component method answers the page: complete once with the result, or
 * setProgressData for each partial result before that.
 */
public interface CompletionHandler<T> {

    void complete(T retValue);

    void complete();

    void setProgressData(T value);
}
