package com.calverex.smart.sdk.api;

/** Control of one device: send data points, follow its changes, remove it. */
public interface IThingDevice {
    /** Sends data points (JSON text, dp id -> value) to the device through the cloud. */
    void publishDps(String dps, IResultCallback callback);

    /** Sends data points named by their codes (dp code -> value); codes the device doesn't know are sent as they are. */
    void publishCommands(java.util.Map<String, Object> commands, IResultCallback callback);

    void registerDevListener(IDevListener listener);

    void unRegisterDevListener();

    void renameDevice(String name, IResultCallback callback);

    /** Unbinds the device from its home. */
    void removeDevice(IResultCallback callback);

    void onDestroy();
}
