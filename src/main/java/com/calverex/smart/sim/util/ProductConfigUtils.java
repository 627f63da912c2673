/*
 * Looks up one product configuration value for a device. The device id is resolved to its
 * DeviceBean, the bean's product id to a ProductRefBean through the device plugin, and then the
 * key is read from the product's config metadata. Every missing step returns an empty string
 * rather than null.
 */
package com.calverex.smart.sim.util;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.home.sdk.bean.ProductRefBean;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.sdk.api.IThingDeviceListManager;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.Map;

import app.text.LogUtils;
import util2.CommonHelper;

public class ProductConfigUtils {
    public static final String KEY_IOT_CARD_FLOW = "iot_card_renewal";
    public static final String KEY_REAL_NAME_CERTIFICATION = "real_name_certification";
    public static final String TAG = "ProductConfigUtils";

    private ProductConfigUtils() {
    }

    public static String obtainProductConfig(String devId, String key) {
        ProductRefBean productBean;
        DeviceBean deviceBean = CommonHelper.findDeviceBean(devId);
        if (deviceBean == null) {
            return "";
        }
        // The plugin service and its device manager may both be absent; either one being null ends
        // with "".
        IThingDevicePlugin pluginService = PluginManager.service(IThingDevicePlugin.class);
        IThingDeviceListManager pluginManager = null;
        if (pluginService != null) {
            pluginManager = pluginService.getThingSmartDeviceInstance();
        }
        if (pluginManager != null) {
            productBean = pluginManager.getProductRefBean(deviceBean.getProductId());
        } else {
            productBean = null;
        }
        if (productBean == null) {
            return "";
        }
        Map<String, Object> configMeta = productBean.getConfigMetas();
        // A key that is present with a null value passes this check, and String.valueOf then
        // returns "null".
        if (configMeta == null || !configMeta.containsKey(key)) {
            return "";
        }
        L.d(TAG, LogUtils.newBuilderFromString("product ability cache: pid = ").append(productBean.getProductId()).append(", configMeta = ").append(configMeta).toString());
        try {
            // Non-string values are converted to text, e.g. Boolean true becomes "true".
            String value = String.valueOf(configMeta.get(key));
            return value;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
