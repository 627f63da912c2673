package com.calverex.smart.sdk.api;

import com.calverex.sdk.matter.activator.IMatterActivator;
import com.calverex.sdk.matter.activator.IMatterDiscoveryActivator;

/** The SDK's Matter plugin, as PluginManager hands it out: commissioning and discovery of Matter devices. */
public interface IThingMatterDevicePlugin {
    IMatterActivator getMatterDevActivatorInstance();

    IMatterDiscoveryActivator getDiscoveryActivatorInstance();

    /** A handle on one Matter device for its fabric and attribute questions. */
    IThingMatterMultipleFabricDevice newMatterMultipleFabricDeviceInstance(String devId);

    /** Which Matter devices are reachable on the local network. */
    IThingMatterDeviceConnectManager getMatterConnectManager();
}
