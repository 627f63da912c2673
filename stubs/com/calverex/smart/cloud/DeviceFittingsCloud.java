package com.calverex.smart.cloud;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Stands in for the smart-home cloud's device accessory (fitting) calls (beside SmartCloudStandIn,
 * which registers them): a device's record keeps the accessories fitted to it (fittings: {name,
 * icon, key, bizType}, key being the accessory's MAC address); they are listed, and one is taken off
 * by its key and business type.
 */
final class DeviceFittingsCloud {

    private DeviceFittingsCloud() {
    }

    static void register(SmartCloudStandIn cloud) {
        cloud.on("thing.m.device.fittings.list", data -> {
            JSONObject device = cloud.findDevice(data.getString("devId"));
            if (device == null) throw new SmartCloudStandIn.CloudError("DEVICE_NOT_EXIST", "no device " + data.getString("devId"));
            JSONArray fittings = device.getJSONArray("fittings");
            return fittings == null ? new JSONArray() : fittings;
        });
        cloud.on("thing.m.device.fittings.single.delete", data -> {
            JSONObject device = cloud.findDevice(data.getString("devId"));
            JSONArray fittings = device == null ? null : device.getJSONArray("fittings");
            String key = data.getString("key");
            int bizType = data.getIntValue("bizType");
            if (fittings == null || !fittings.removeIf(f -> key.equals(((JSONObject) f).getString("key"))
                    && bizType == ((JSONObject) f).getIntValue("bizType"))) {
                throw new SmartCloudStandIn.CloudError("FITTING_NOT_EXIST", "no accessory " + key);
            }
            return true;
        });
    }
}
