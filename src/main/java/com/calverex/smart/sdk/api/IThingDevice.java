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

    /** Unbinds the device from its home and has its data wiped, as a factory reset does. */
    void resetFactory(IResultCallback callback);

    void onDestroy();

    /** Sends an infrared sub-device's action dps through this gateway; reportDps are the dps it reports back. */
    void infraredPublishDps(String subDevId, String actionDps, String reportDps, IResultCallback callback);

    /** Asks the device for the Wi-Fi signal it hears. */
    void requestWifiSignal(WifiSignalListener listener);
}
