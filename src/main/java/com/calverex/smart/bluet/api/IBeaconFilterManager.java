package com.calverex.smart.bluet.api;

import java.util.List;

/** The app-wide beacon scan: which beacons it watches for, and who hears what it finds. */
public interface IBeaconFilterManager {

    interface OnBeaconScanListener {
        void onResult(ScanDeviceResult result);
    }

    /** Registers the app-wide listener of scan results (set once, when the app starts). */
    void registerBeaconReceiveOnApplicationCreate(OnBeaconScanListener listener);

    void addBeaconScanFilterMonitor(List<BeaconFilterSetting> settings);

    void removeBeaconScanFilterMonitor(List<BeaconFilterSetting> settings);
}
