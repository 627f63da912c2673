package com.calverex.smart.android.ble.api;

/** A scan response that also hears when the LE scan starts and when it stops (and why). */
public interface ThingBleScanResponse extends BleScanResponse {
    void onScanStart();

    void onScanStop(String msg);
}
