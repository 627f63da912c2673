package com.calverex.sdk.os;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.ble.IThingBleManager;
import com.calverex.smart.interior.api.IThingBlePlugin;

/** The Bluetooth side of the SDK. */
public class ThingOSBLE {

    /** The Bluetooth manager of the SDK's Bluetooth plugin; null when the plugin is absent. */
    public static IThingBleManager manager() {
        IThingBlePlugin plugin = PluginManager.service(IThingBlePlugin.class);
        return plugin != null ? plugin.getThingBleManager() : null;
    }
}
