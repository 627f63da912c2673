package com.calverex.smart.cloud;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Stands in for the smart-home cloud's calls behind two rows of a device's settings page (beside
 * SmartCloudStandIn, which registers them): a product's manual (the product's "manualUrl", products
 * being those of the cloud's device records, SmartCloudStandIn.findProduct), and whether a gateway's
 * remote controls (its virtual sub-devices: device records whose parentDevId is the gateway) can be
 * shown or hidden, and the mall page of a product's goods (the product's "mallUrl") for the user's
 * site.
 */
final class DeviceDetailCellsCloud {

    private DeviceDetailCellsCloud() {
    }

    static void register(SmartCloudStandIn cloud) {
        cloud.on("thing.m.instructions.entrance.visible", data -> {
            JSONObject product = cloud.findProduct(data.getString("pid"));
            String url = product == null ? null : product.getString("manualUrl");
            JSONObject instruction = new JSONObject();
            instruction.put("isVisible", url != null && !url.isEmpty());
            instruction.put("url", url);
            return instruction;
        });
        cloud.on("thing.mall.public.app.site.access", data -> {
            JSONObject input = JSONObject.parseObject(data.getString("input"));
            JSONObject product = input == null ? null : cloud.findProduct(input.getString("pid"));
            String url = product == null ? null : product.getString("mallUrl");
            JSONObject access = new JSONObject();
            access.put("access", url != null && !url.isEmpty());
            access.put("jumpUrl", url);
            return access;
        });
        cloud.on("thing.m.virtual.sub.device.show.switch", data -> {
            String devId = data.getString("devId");
            if (cloud.findDevice(devId) == null) throw new SmartCloudStandIn.CloudError("DEVICE_NOT_EXIST", "no device " + devId);
            for (JSONObject home : cloud.homes()) {
                JSONArray devices = home.getJSONArray("deviceList");
                for (int i = 0; devices != null && i < devices.size(); i++) {
                    if (devId.equals(devices.getJSONObject(i).getString("parentDevId"))) return true;
                }
            }
            return false;
        });
    }
}
