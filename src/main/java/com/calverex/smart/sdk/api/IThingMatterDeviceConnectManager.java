package com.calverex.smart.sdk.api;

/** Keeps track of which Matter devices are reachable on the local network. */
public interface IThingMatterDeviceConnectManager {
    void addOperationalDeviceDiscoveryListener(IOperationalDeviceDiscoveryListener listener);

    void removeOperationalDeviceDiscoveryListener(IOperationalDeviceDiscoveryListener listener);
}
