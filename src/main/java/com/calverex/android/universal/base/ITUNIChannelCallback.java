package com.calverex.android.universal.base;

/**
 * Answers a mini-app's call: the result of type T, written out as JSON (a ThingPluginResult with
 * errorCode, errorMsg and data).
 */
public interface ITUNIChannelCallback<T> {
    void invoke(String data);
}
