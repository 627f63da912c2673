package com.calverex.smart.android.ble;

import com.calverex.smart.android.ble.api.BluetoothBondStateBean;
import com.calverex.smart.android.ble.api.DevIotDataBean;
import com.calverex.smart.android.ble.api.OnBleIoTChannelListener;
import com.calverex.smart.android.ble.api.OnBleSendChannelListener;
import com.calverex.smart.android.ble.api.WiFiInfo;
import com.calverex.smart.android.ble.bean.QueryWifiSetting;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;

import java.util.List;

/** The SDK's Bluetooth device manager: talks to paired and found Bluetooth devices. */
public interface IThingBleManager {
    /** Asks a device found in a scan (by uuid) for the Wi-Fi networks it hears. */
    void queryWifiListForDeviceScan(QueryWifiSetting setting, IThingResultCallback<List<WiFiInfo>> callback);

    /** Stops the Bluetooth pairing of the device with this uuid. */
    void stopBleConfig(String uuid);

    /** The classic-Bluetooth (audio) bond state of a paired device. */
    void getBluetoothState(String devId, IThingResultCallback<BluetoothBondStateBean> callback);

    /** Sends transparent IoT data to the Bluetooth device over its IoT channel. */
    void publishIoTTransparentData(String devId, DevIotDataBean data, OnBleSendChannelListener listener);

    /** Hears the transparent IoT data Bluetooth devices send over their IoT channel. */
    void registerBleIotListener(OnBleIoTChannelListener listener);

    void unregisterBleIotListener(OnBleIoTChannelListener listener);

    /**
     * The type of the external module (e.g. a Wi-Fi or cellular module that gives a Bluetooth
     * device a way to the cloud) the device reported, 0 when it has none, null when unknown.
     */
    Integer getExtModuleType(String devId);

    /** The listener hears external modules of devices changing state. */
    void registerExtModuleStatus(com.calverex.smart.android.ble.api.ExtModuleStatusListener listener);

    void unRegisterExtModuleStatus(com.calverex.smart.android.ble.api.ExtModuleStatusListener listener);

    /**
     * Activates the external module of a device paired over Bluetooth, so that the device reaches the
     * cloud through it; a Wi-Fi module is handed the Wi-Fi ("ssid", "pwd") in exProperty.
     */
    void activeExtenModuleByBLEActived(String devId, com.calverex.smart.sdk.api.IResultCallback callback);

    void activeExtenModuleByBLEActived(String devId, java.util.Map<String, Object> exProperty,
                                       com.calverex.smart.sdk.api.IResultCallback callback);

    /** Reads the signal strength of the Bluetooth device; the listener hears whether it answered. */
    void readBleRssi(String devId, com.calverex.smart.android.ble.api.BleRssiListener listener);

    /** The app's way to answer Bluetooth devices that ask for the weather where the phone is. */
    void setLocationWeatherAbility(com.calverex.smart.android.ble.api.IGetCustomLocationWeather ability);

    /**
     * How the Bluetooth device can be reached: 0 through the phone and a gateway, 1 through a
     * gateway only, 2 through the phone only.
     */
    int getBleConnectAbility(String devId);

    /** Connects these paired Bluetooth devices (each as its builder says). */
    void connectBleDevice(List<com.calverex.smart.android.ble.builder.BleConnectBuilder> builders);

    /** Sends raw bytes to the Bluetooth device over its transparent channel. */
    void publishTransparentData(String devId, byte[] data, OnBleSendChannelListener listener);

    /** Hears the raw bytes Bluetooth devices send back over their transparent channel. */
    void registerBleRespListener(com.calverex.smart.android.ble.api.OnBleToDeviceListener listener);

    /** Hears the raw data the Bluetooth device sends over its transfer channel (wearables' commands). */
    void registerTransferListener(String devId, com.calverex.smart.android.ble.api.OnBleDataTransferListener listener);

    void unregisterTransferListener(String devId, com.calverex.smart.android.ble.api.OnBleDataTransferListener listener);

    /** Sends raw data to the Bluetooth device over its transfer channel. */
    void publishTransferData(String devId, byte[] data, com.calverex.smart.sdk.api.IResultCallback callback);

    /** Sends the phone's current time to the Bluetooth device. */
    void publishSystemTimeWithDeviceId(String devId);

    /** Asks a Bluetooth device for the records it keeps (map: command, type, devId); they come back over its data channel. */
    void postDataChannel(java.util.Map<String, Object> map, com.calverex.smart.android.ble.api.DataCustom2ChannelListener listener);

    /** Pushes a file to the Bluetooth device in steps; the response hears its progress, then its result. */
    void postFileTransfer(String devId, com.calverex.sdk.ble.core.bean.FileTransferInfo info,
                          com.calverex.sdk.ble.core.protocol.api.ActionProgressResponse<Boolean> response);
}
