package com.calverex.smart.sdk.api;

import com.calverex.smart.android.ble.api.ActivateBLEDeviceListener;
import com.calverex.smart.android.ble.bean.BatchBeaconActivatorBean;
import com.calverex.smart.sdk.bean.BleActivatorBean;

/** Pairs Bluetooth-only devices: one at a time, or a batch of beacons. */
public interface IThingBleActivator {
    void startActivator(BleActivatorBean bean, IBleActivatorListener listener);

    void stopActivator(String uuid);

    void startBeaconActivator(BatchBeaconActivatorBean bean, ActivateBLEDeviceListener listener);
}
