package com.calverex.smart.sdk.api;

/** Told when a Matter device is found on (or lost from) the local network. */
public interface IOperationalDeviceDiscoveryListener {
    void onChange(String devId, boolean isDeviceOnline);
}
