package com.calverex.smart.android.ble.api;

import com.calverex.smart.sdk.bean.DeviceBean;

/** Hears how each device of a batch Bluetooth pairing ends, then the end of the batch. */
public interface ActivateBLEDeviceListener {
    void onActivateSuccess(String uuid, DeviceBean bean);

    void onActivateFail(String uuid, String code, String msg);

    void onFinish();
}
