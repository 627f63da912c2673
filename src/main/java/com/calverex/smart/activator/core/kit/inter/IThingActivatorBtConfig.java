package com.calverex.smart.activator.core.kit.inter;

import com.calverex.smart.activator.core.kit.callback.IbtConnectListener;
import com.calverex.smart.android.ble.api.BluetoothBondStateBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;

/**
 * Classic-Bluetooth bonding of a paired BLE device that also speaks classic Bluetooth (audio,
 * HID): whether it can, what the cloud knows of its Bluetooth side, and making or removing the bond.
 */
public interface IThingActivatorBtConfig {
    /**
     * Looks up the device's Bluetooth side and bonds with it unless the phone is paired already.
     */
    void doBTConnect(DeviceBean deviceBean, IbtConnectListener callback);

    boolean isBTCapabilitySupport(DeviceBean deviceBean);

    void creatBtBond(String address, IResultCallback callback);

    void queryDeviceBtInfo(String devId, IThingResultCallback<BluetoothBondStateBean> callback);

    void removeBtBond(String mac, IResultCallback callback);
}
