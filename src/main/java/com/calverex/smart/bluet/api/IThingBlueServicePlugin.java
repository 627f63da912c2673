package com.calverex.smart.bluet.api;

/** The Bluetooth service plugin (found through PluginManager): hands out the beacon scan filters. */
public interface IThingBlueServicePlugin {
    IBeaconFilterManager getBeaconFilterManager();
}
