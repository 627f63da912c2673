package com.calverex.smart.activator.ui.kit.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.calverex.smart.sdk.ThingSdk;

/** The phone's Bluetooth: whether it has an adapter and whether it is switched on. */
public final class BluetoothUtils {
    private BluetoothUtils() {
    }

    public static boolean checkBLEEnabled(Context context) {
        BluetoothAdapter adapter = adapter(context);
        return adapter != null && adapter.isEnabled();
    }

    public static boolean isBluetoothEnabled() {
        return checkBLEEnabled(ThingSdk.getApplication());
    }

    public static boolean isSupportBluetooth() {
        return adapter(ThingSdk.getApplication()) != null;
    }

    private static BluetoothAdapter adapter(Context context) {
        if (context == null) {
            return null;
        }
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }
}
