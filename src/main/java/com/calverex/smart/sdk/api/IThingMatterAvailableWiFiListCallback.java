package com.calverex.smart.sdk.api;

import com.calverex.smart.sdk.bean.WiFiScanResult;

import java.util.List;

/** Gets the Wi-Fi networks a Matter device can see, as it reported them. */
public interface IThingMatterAvailableWiFiListCallback {
    void onMatterDeviceAvailableWiFiList(List<WiFiScanResult> list);
}
