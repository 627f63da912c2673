package com.calverex.smart.bluet.api;

import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.List;

/** Hears the Bluetooth devices of the current home come and go, and the home's whole list change. */
public interface ThingCombineDeviceUpdateListener {
    void onDeviceAdd(DeviceBean bean);

    void onDeviceDelete(String devId);

    void onFamilyDeviceListUpdate(long homeId, List<DeviceBean> list);
}
