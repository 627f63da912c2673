package com.calverex.sdk.ble.core.protocol.api;

/** The answer to a Bluetooth action that runs in steps (a file push): its progress in percent, then its result. */
public interface ActionProgressResponse<T> extends ActionResponse<T> {
    void onProgress(int progress);
}
