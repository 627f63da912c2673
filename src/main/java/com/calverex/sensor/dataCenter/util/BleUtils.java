package com.calverex.sensor.dataCenter.util;

import android.bluetooth.BluetoothAdapter;

public class BleUtils {
    /** Whether the phone's Bluetooth is on. */
    public static boolean checkBleIsOpen() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }
}
