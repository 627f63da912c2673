package com.calverex.smart.rnplugin.trctpublicblebeaconmanager.check;

import com.calverex.smart.sdk.bean.DeviceBean;

/**
 * Battery beacons (a beacon whose product is marked low-power, attribute bit 12) are the devices a
 * person carries, so they make a fence.
 */
public class BeaconBatteryCheck implements ICheck {
    private static final long LOW_POWER = 1L << 12;

    @Override
    public boolean isBeaconFenceDevice(DeviceBean deviceBean) {
        return deviceBean != null && deviceBean.isBeacon() && deviceBean.getProductBean() != null
                && (deviceBean.getProductBean().getAttribute() & LOW_POWER) != 0;
    }
}
