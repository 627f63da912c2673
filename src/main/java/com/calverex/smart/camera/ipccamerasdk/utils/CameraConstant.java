package com.calverex.smart.camera.ipccamerasdk.utils;

import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.Map;

/** Facts about a camera device read from its device data. */
public class CameraConstant {
    /** The P2P stack the camera speaks (meta "p2pType"); 4, the current one, when the device does not say. */
    public static final int DEFAULT_SDK_PROVIDER = 4;

    public static int getSdkProvider(DeviceBean deviceBean) {
        Map<String, Object> meta = deviceBean == null ? null : deviceBean.getMeta();
        Object type = meta == null ? null : meta.get("p2pType");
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
}
