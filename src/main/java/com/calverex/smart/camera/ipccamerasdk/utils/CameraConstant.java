package com.calverex.smart.camera.ipccamerasdk.utils;

import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.Map;

/** Facts about a camera device read from its device data. */
public class CameraConstant {
    /** The P2P stack the camera speaks (meta "p2pType"); 4, the current one, when the device does not say. */
    public static final int DEFAULT_SDK_PROVIDER = 4;

    public static int getSdkProvider(DeviceBean deviceBean) {
        return getsdkProvider(deviceBean == null ? null : deviceBean.getMeta());
    }

    /** The P2P stack named by "p2pType" in a device's skills (or meta); 4 when they do not say. */
    public static int getsdkProvider(Map<String, Object> skills) {
        Object type = skills == null ? null : skills.get("p2pType");
        if (type instanceof Number) {
            return ((Number) type).intValue();
        }
        if (type instanceof String) {
            try {
                return Integer.parseInt((String) type);
            } catch (NumberFormatException ignored) {
                return DEFAULT_SDK_PROVIDER;
            }
        }
        return DEFAULT_SDK_PROVIDER;
    }

    /** True for a camera channel of a network or digital video recorder. */
    public static boolean isNvrDVRSubDevice(DeviceBean deviceBean) {
        return com.calverex.smart.camera.base.utils.DeviceInfoUtils.isNvrSubDevice(deviceBean);
    }
}
