package com.calverex.smart.cloud;

import com.alibaba.fastjson.JSONObject;

/**
 * Stands in for the smart-home cloud's device sharing calls (beside SmartCloudStandIn, which
 * registers them): who shared a device with the user, as the device's record holds it
 * (shareFrom: {name, shareName, email, mobile}) for a device whose isShare is true.
 */
final class DeviceShareCloud {

    private DeviceShareCloud() {
    }

    static void register(SmartCloudStandIn cloud) {
        cloud.on("thing.m.device.share.from.get", data -> {
            JSONObject device = cloud.findDevice(data.getString("devId"));
            if (device == null) throw new SmartCloudStandIn.CloudError("DEVICE_NOT_EXIST", "no device " + data.getString("devId"));
            JSONObject from = device.getJSONObject("shareFrom");
            if (!device.getBooleanValue("isShare") || from == null) {
                throw new SmartCloudStandIn.CloudError("SHARE_NOT_EXIST", "nobody shared " + data.getString("devId"));
            }
            return from;
        });
    }
}
