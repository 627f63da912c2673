package com.calverex.smart.message.base.utils;

import com.calverex.smart.sdk.bean.message.NodisturbDevicesBean;

import java.util.ArrayList;
import java.util.List;

/** Device helpers of the do-not-disturb pages. */
public class DeviceUtils {

    private DeviceUtils() {
    }

    /** The homes that have devices to choose from; homes without any are left out. */
    public static List<NodisturbDevicesBean> filterNodisturbDeviceList(List<NodisturbDevicesBean> devicesList) {
        List<NodisturbDevicesBean> homes = new ArrayList<>();
        if (devicesList == null) {
            return homes;
        }
        for (NodisturbDevicesBean home : devicesList) {
            if (home != null && home.getDevices() != null && !home.getDevices().isEmpty()) {
                homes.add(home);
            }
        }
        return homes;
    }
}
