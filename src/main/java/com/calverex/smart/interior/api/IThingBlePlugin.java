package com.calverex.smart.interior.api;

import com.calverex.smart.android.ble.IThingBeaconManager;
import com.calverex.smart.android.ble.IThingBleManager;
import com.calverex.smart.android.ble.IThingBleOperator;

/** The SDK's Bluetooth plugin, as PluginManager hands it out. */
public interface IThingBlePlugin {
    IThingBleManager getThingBleManager();

    IThingBleOperator getThingBleOperator();

    IThingBeaconManager getThingBeaconManager();
}
