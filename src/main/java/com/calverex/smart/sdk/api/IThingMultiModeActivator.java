package com.calverex.smart.sdk.api;

import com.calverex.smart.android.ble.api.WiFiInfo;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.bean.MultiModeActivatorBean;
import com.calverex.smart.sdk.bean.MultiModeQueryBuilder;
import com.calverex.smart.sdk.bean.ResumeActivatorBean;

import java.util.List;

/** Pairs multi-mode (Bluetooth + Wi-Fi) devices: over Bluetooth first, then onto the Wi-Fi. */
public interface IThingMultiModeActivator {
    void startActivator(MultiModeActivatorBean bean, IMultiModeActivatorListener listener);

    void stopActivator(String uuid);

    /** Resumes a paused pairing; false when no pairing of that device is waiting. */
    boolean resumeActivator(ResumeActivatorBean bean);

    /** Asks a found device for its pairing state and the Wi-Fi networks it hears. */
    void queryDeviceConfigState(MultiModeQueryBuilder builder, IThingResultCallback<List<WiFiInfo>> callback);

    /** Moves a Zigbee sub-device that also speaks Bluetooth back to its older (gateway) pairing. */
    void changeZigBeeSubToOldModel(MultiModeActivatorBean bean, IResultCallback callback);

    /** Gives a paired Bluetooth device its Wi-Fi (it then reaches the cloud by itself). */
    void startWifiEnable(MultiModeActivatorBean bean, IMultiModeActivatorListener listener);
}
