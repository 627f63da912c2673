package com.dravanex.scale.utils;

import android.bluetooth.BluetoothAdapter;

/**
 * This phone's Bluetooth address, which one-to-one scales put in their advertisement once bound.
 */
public final class MacUtils {
    /** What Android reports when apps may not read the real address. */
    private static final String UNKNOWN = "02:00:00:00:00:00";

    private MacUtils() {
    }

    public static String getMacAddress() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return UNKNOWN;
        }
        String address = adapter.getAddress();
        return address == null || address.split(":").length < 6 ? UNKNOWN : address;
    }
}
