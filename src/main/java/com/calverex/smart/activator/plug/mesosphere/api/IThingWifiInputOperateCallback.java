package com.calverex.smart.activator.plug.mesosphere.api;

/** The Wi-Fi name and password the user gave on the Wi-Fi input page. */
public interface IThingWifiInputOperateCallback {
    void wifiInfo(String ssid, String password);
}
