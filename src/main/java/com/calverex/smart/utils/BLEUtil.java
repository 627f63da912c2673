package com.calverex.smart.utils;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

/** Whether the phone's Bluetooth is on, and asking the user to switch it on. */
public class BLEUtil {

    /** True when the phone has Bluetooth and it is on. */
    public static boolean checkBLEEnabled(Activity activity) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * True when Bluetooth is on. When it is off, asks the user to switch it on (the system dialog,
     * answered to the activity under requestCode) and gives false.
     */
    public static boolean checkBLEEnabled(Activity activity, int requestCode) {
        if (checkBLEEnabled(activity)) {
            return true;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && activity != null) {
            activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), requestCode);
        }
        return false;
    }
}
