package com.calverex.smart.rnplugin.trctpublicblebeaconmanager.check;

import com.calverex.smart.sdk.bean.DeviceBean;

/** One rule for which devices can act as a beacon fence. */
public interface ICheck {
    boolean isBeaconFenceDevice(DeviceBean deviceBean);
}
