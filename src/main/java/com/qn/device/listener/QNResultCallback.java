/*
 * Single-method callback that signals completion through onComplete and passes no result value.
 */
package com.qn.device.listener;

public interface QNResultCallback {
    void onComplete();
}
