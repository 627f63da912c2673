package com.calverex.smart.android.ble;

import java.util.List;

/** The Bluetooth plugin's beacon scanner: scans for the beacons named (share QR code URLs). */
public interface IThingBeaconManager {
    void startScanBeacon(List<String> uuids);

    void stopScanBeacon(List<String> uuids);
}
