/*
 * Caches the default Bluetooth adapter on first use and reports whether Bluetooth is on by
 * comparing the adapter state with a fixed value. A missing adapter or an exception reads as state
 * 0, so the check then returns false.
 */
package com.calverex.smart.bleota.utils;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;

public class CUtils {
    /**
     * Stays null when the device has no adapter, so each later call tries the lookup again.
     */
    private static BluetoothAdapter mBluetoothAdapter;

    public static BluetoothAdapter getBluetoothAdapter() {
        if (mBluetoothAdapter == null) {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        return mBluetoothAdapter;
    }

    @SuppressLint({"MissingPermission"})
    private static int getBluetoothState() {
        int state = 0;
        try {
            BluetoothAdapter bluetoothAdapter = getBluetoothAdapter();
            if (bluetoothAdapter != null) {
                state = bluetoothAdapter.getState();
            }
            return state;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static boolean isBluetoothEnabled() {
        return getBluetoothState() == 12;
    }
}
