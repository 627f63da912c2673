package com.calverex.smart.panel.common;

import android.os.Bundle;

import com.calverex.smart.rnplugin.trctpanelmanager.bean.BaseDevInfo;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.facebook.react.bridge.Arguments;

/** A device as a React Native panel is launched with it (its devInfo). */
public final class DeviceInfoWrapUtils {

    private DeviceInfoWrapUtils() {
    }

    /**
     * The device's fields (BaseDevInfo's), with its name, whether it is online, whether it is a
     * virtual device, the group it stands for (0: a single device) and whether that is a mesh group.
     */
    public static Bundle warpRNDeviceBeanToBundle(DeviceBean device, boolean isVirtual, long groupId, boolean isMesh) {
        BaseDevInfo info = new BaseDevInfo();
        info.setBaseDevInfo(device);
        info.setName(device.getName());
        info.setOnline(Boolean.TRUE.equals(device.getIsOnline()));
        info.setVDevice(isVirtual);
        Bundle bundle = Arguments.toBundle(info.getMap());
        bundle.putDouble("groupId", groupId);
        bundle.putBoolean("isMesh", isMesh);
        return bundle;
    }
}
