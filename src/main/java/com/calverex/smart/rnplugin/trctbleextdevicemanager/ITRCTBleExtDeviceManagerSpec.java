package com.calverex.smart.rnplugin.trctbleextdevicemanager;

import com.facebook.react.bridge.Callback;

/** The BLE extension device module's spec: JS asks a Bluetooth device's and its external module's state, and opens its more page. */
public interface ITRCTBleExtDeviceManagerSpec {
    void bleOnlineStatus(String devId, Callback callSuccess, Callback callError);

    void extModuleOnlineStatus(String devId, Callback callSuccess, Callback callError);

    void isExtModuleActive(String devId, Callback callSuccess, Callback callError);

    void isExtModuleIn(String devId, Callback callSuccess, Callback callError);

    void toDeviceDetailPage(String devId, Callback callSuccess, Callback callError);
}
