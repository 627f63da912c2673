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

    /** Reads the signal strength of the Bluetooth device; the listener hears whether it answered. */
    void readBleRssi(String devId, com.calverex.smart.android.ble.api.BleRssiListener listener);

    /** The app's way to answer Bluetooth devices that ask for the weather where the phone is. */
    void setLocationWeatherAbility(com.calverex.smart.android.ble.api.IGetCustomLocationWeather ability);
}
