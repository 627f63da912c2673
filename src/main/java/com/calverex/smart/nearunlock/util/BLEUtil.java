/*
 * Reports whether the local Bluetooth adapter is switched on, either through the application
 * context or through an activity that can also ask the user to turn it on. A device with no
 * adapter counts as off, the same as a disabled adapter.
 */
package com.calverex.smart.nearunlock.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;

import com.calverex.smart.api.MicroContext;

@SuppressLint("all")
@TargetApi(18)
public class BLEUtil {

    /**
     * 检查本地蓝牙是否开启
     * @return 是否已开启
     */
    public static boolean checkBLEEnabled() {
        // The application context is enough for this check, but with no activity this variant can
        // never show the enable prompt.
        BluetoothManager bluetoothManager  = (BluetoothManager) MicroContext.getApplication().getSystemService(Context.BLUETOOTH_SERVICE);

        BluetoothAdapter mAdapter = bluetoothManager.getAdapter();

        if (mAdapter == null || !mAdapter.isEnabled()) {
            return false;
        }

        return true;
    }

    /**
     * This variant always prompts when Bluetooth is off, and the user's answer arrives later in
     * the activity's result callback under requestCode.
     */
    public static boolean checkBLEEnabled(Activity activity, int requestCode) {
        return checkBLEEnabled(activity, requestCode, true);
    }

    /**
     * 检查蓝牙是否开启，没开启则弹框让用户确认开启
     * @param requestCode 请求码
     * @param autoEnableIfNot 自动提示开启，如果没有打开
     * @return 是否已开启
     */
    private static boolean checkBLEEnabled(Activity activity, int requestCode, boolean autoEnableIfNot) {

        BluetoothManager bluetoothManager  = (BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter mAdapter = bluetoothManager.getAdapter();


        if (mAdapter != null && mAdapter.isEnabled()) {
            return true;
        }

        if (autoEnableIfNot) {
            Intent btIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // The method returns false as soon as the request starts and does not wait for the
            // answer, so the caller has to check again once the result comes back.
            activity.startActivityForResult(btIntent, requestCode);
        }
        return false;
    }


}
