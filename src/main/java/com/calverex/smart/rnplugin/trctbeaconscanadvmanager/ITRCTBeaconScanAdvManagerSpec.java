package com.calverex.smart.rnplugin.trctbeaconscanadvmanager;

import com.facebook.react.bridge.Callback;

/** The beacon scan module's spec: JS starts and stops scanning for a share beacon by its QR code URL. */
public interface ITRCTBeaconScanAdvManagerSpec {
    void startScanShareBeacon(String qrcodeUrl, Callback callSuccess, Callback callError);

    void stopScanShareBeacon(String qrcodeUrl, Callback callSuccess, Callback callError);
}
