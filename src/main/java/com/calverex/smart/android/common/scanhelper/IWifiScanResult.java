package com.calverex.smart.android.common.scanhelper;

/** Gets the result of a Wi-Fi scan. */
public interface IWifiScanResult<T> {
    void onResult(T result);
}
