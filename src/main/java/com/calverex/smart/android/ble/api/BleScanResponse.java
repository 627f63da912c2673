package com.calverex.smart.android.ble.api;

/** Gets each device a Bluetooth scan hears. */
public interface BleScanResponse {
    void onResult(ScanDeviceBean bean);
}
