package com.calverex.smart.sdk.api;

/**
 * The SDK's device-side pairing: multi-mode devices, Bluetooth-only devices, batches of multi-mode
 * devices, and the pairing token a page holds (refreshed while it waits, given back when it closes).
 */
public interface IThingDeviceActivator {
    IThingMultiModeActivator newMultiModeActivator();

    IThingBleActivator newBleActivator();

    IMultiModeParallelActivator newMultiModeParallelActivator();

    void refreshActivatorToken(String token, IThingDataCallback<Boolean> callback);

    void resumeTokenWhenExit(String token);
}
