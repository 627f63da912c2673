package com.calverex.smart.camera.ipccamerasdk.dp;

import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.bean.DeviceBean;

/** A camera's data points read by code from the home's device data, without keeping a helper. */
public class DpStaticHelper {
    private static String dpId(DeviceBean bean, String dpCode) {
        if (bean == null || dpCode == null) {
            return null;
        }
        for (SchemaBean schema : bean.getSchemaMap().values()) {
            if (dpCode.equals(schema.getCode())) {
                return schema.getId();
            }
        }
        return null;
    }

    /** True when the device's product has a data point with this code. */
    public static boolean isDPSupport(String devId, String dpCode) {
        return dpId(ThingHomeSdk.getDataInstance().getDeviceBean(devId), dpCode) != null;
    }

    /** The data point's current value as type, or null when unknown or of another type. */
    public static <T> T getCurrentValue(String devId, String dpCode, Class<T> type) {
        DeviceBean bean = ThingHomeSdk.getDataInstance().getDeviceBean(devId);
        String id = dpId(bean, dpCode);
        Object value = id == null || bean.getDps() == null ? null : bean.getDps().get(id);
        return type.isInstance(value) ? type.cast(value) : null;
    }
}
