package com.calverex.smart.sdk.api;

/** The SDK's Bluetooth-side pairing: multi-mode devices, Bluetooth-only devices, and batches of multi-mode devices. */
public interface IThingDeviceActivator {
    IThingMultiModeActivator newMultiModeActivator();

    IThingBleActivator newBleActivator();

    IMultiModeParallelActivator newMultiModeParallelActivator();
}
