package com.calverex.smart.android.ble;

import com.calverex.smart.android.ble.api.BleScanResponse;
import com.calverex.smart.android.ble.api.LeScanSetting;
import com.calverex.smart.sdk.api.IResultCallback;

/** The SDK's Bluetooth radio operations: LE scans and classic bonds. */
public interface IThingBleOperator {
    void startLeScan(LeScanSetting setting, BleScanResponse response);

    void stopLeScan();

    void createBond(String address, IResultCallback callback);

    void removeBond(String mac, IResultCallback callback);

    /** The phone's bond state with the classic-Bluetooth device of this MAC (BluetoothDevice.BOND_*). */
    int getBondState(String mac);
}
