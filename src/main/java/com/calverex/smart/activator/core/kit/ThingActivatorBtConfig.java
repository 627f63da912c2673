/*
 * Singleton that starts Bluetooth bonding for a device. doBTConnect checks the device bean, its
 * Bluetooth capability and its device ID, then asks the core kit's BLE manager for the device's
 * Bluetooth state. Only when that state has a MAC and is not yet paired does it call createBond
 * through the BLE operator, whose outcome goes to the listener. Each failed check reports through
 * the listener's error and stops the flow, using btErrorCode for checks made here and the lower
 * layer's code otherwise. The bond and query methods only delegate to ThingActivatorDeviceCoreKit.
 */
package com.calverex.smart.activator.core.kit;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.calverex.smart.activator.core.kit.callback.IbtConnectListener;
import com.calverex.smart.activator.core.kit.inter.IThingActivatorBtConfig;
import com.calverex.smart.android.ble.api.BluetoothBondStateBean;
import com.calverex.smart.android.device.utils.ThingBleUtil;
import com.calverex.smart.home.sdk.bean.DeviceBizPropBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;

@Keep
public class ThingActivatorBtConfig implements IThingActivatorBtConfig {

    /**
     * volatile makes the double-checked locking in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile ThingActivatorBtConfig mInstance;

    public static ThingActivatorBtConfig getInstance() {
        // The outer check skips the lock once the instance exists, and the inner check stops two
        // threads that both passed it from each creating one.
        if (mInstance == null) {
            synchronized (ThingActivatorBtConfig.class) {
                if (mInstance == null) {
                    mInstance = new ThingActivatorBtConfig();
                }
            }
        }
        return mInstance;
    }

    /**
     * Code reported for every failure found in this class; failures from the state query or from
     * bonding pass their own codes through.
     */
    private String btErrorCode = "04010402";

    @Override
    public void doBTConnect(DeviceBean deviceBean, final IbtConnectListener callback) {
        // callback is used on every path without a null check, so it must not be null.
        if (deviceBean == null) {
            callback.error(btErrorCode, "doBTConnect deviceBean null");
            return;
        }
        // An exception from the capability check is caught and reported through error, so it does
        // not reach the caller.
        try {
            if (!isBTCapabilitySupport(deviceBean)) {
                callback.error(btErrorCode, "isBTCApabilitySupport false");
                return;
            }
        } catch (Exception e) {
            callback.error(btErrorCode, new StringBuilder().append("isBTCApabilitySupport exception").append(e.toString()).toString());
            return;
        }
        if (TextUtils.isEmpty(deviceBean.getDevId())) {
            callback.error(btErrorCode, "devicebean devid null");
        } else {
            queryDeviceBtInfo(deviceBean.getDevId(), new IThingResultCallback<BluetoothBondStateBean>() {
                @Override
                public void onSuccess(BluetoothBondStateBean bluetoothBondStateBean) {
                    if (bluetoothBondStateBean == null) {
                        callback.error(btErrorCode, "Bt info error bean null");
                        return;
                    }
                    // A null bean and an empty MAC give the same message, so the text does not
                    // tell them apart.
                    if (TextUtils.isEmpty(bluetoothBondStateBean.mac)) {
                        callback.error(btErrorCode, "Bt info error bean null");
                        return;
                    }
                    // An existing pairing ends the flow through error, not success, and no bond is
                    // attempted.
                    if (bluetoothBondStateBean.pair) {
                        callback.error(btErrorCode, "Bt is already pair");
                        return;
                    } else {
                        // The MAC from the state query is the address handed to the bonding call.
                        creatBtBond(bluetoothBondStateBean.mac, new IResultCallback() {
                            @Override
                            public void onError(String code, String error) {
                                callback.error(code, error);
                            }

                            @Override
                            public void onSuccess() {
                                callback.success();
                            }
                        });
                    }
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    callback.error(errorCode, errorMessage);
                }
            });
        }
    }

    @Override
    public boolean isBTCapabilitySupport(DeviceBean deviceBean) {
        if (deviceBean == null) {
            return false;
        }
        DeviceBizPropBean bizPropBean = deviceBean.getDeviceBizPropBean();
        if (bizPropBean == null) {
            return false;
        } else {
            // A missing biz-prop bean counts as unsupported; otherwise the bean's Bluetooth
            // capability value and 6 go to ThingBleUtil.parseBleDeviceCapability.
            return ThingBleUtil.parseBleDeviceCapability(bizPropBean.getBluetoothCapability(), 6);
        }
    }

    @Override
    public void creatBtBond(String address, IResultCallback callback) {
        ThingActivatorDeviceCoreKit.INSTANCE.getBleOperator().createBond(address, callback);
    }

    @Override
    public void queryDeviceBtInfo(String devId, IThingResultCallback<BluetoothBondStateBean> callback) {
        ThingActivatorDeviceCoreKit.INSTANCE.getBleManager().getBluetoothState(devId, callback);
    }

    @Override
    public void removeBtBond(String mac, IResultCallback callback) {
        // doBTConnect does not call this; it removes a bond through the same BLE operator that
        // creates one.
        ThingActivatorDeviceCoreKit.INSTANCE.getBleOperator().removeBond(mac, callback);
    }
}
