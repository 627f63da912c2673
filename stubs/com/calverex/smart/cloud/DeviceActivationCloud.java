package com.calverex.smart.cloud;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.home.sdk.NearbyDevices;
import com.calverex.smart.home.sdk.ThingPairingSdk;

import java.util.UUID;

/**
 * Stands in for the smart-home cloud's binding of a Bluetooth device being paired (beside
 * SmartCloudStandIn, which registers the call): the phone hands over what the device answered
 * (uuid, product, mac) with the pairing token the device took; the cloud checks that the pairing
 * cloud handed out the token, that the home exists and that the device is no home's yet, then
 * gives the device an id and a key and puts it into the home's devices, named after its product.
 * A gateway's sub-device (GatewaySubDevices) is bound under the gateway, into the gateway's home.
 */
final class DeviceActivationCloud {

    private DeviceActivationCloud() {
    }

    static void register(SmartCloudStandIn cloud) {
        cloud.on("thing.m.device.ble.bind", data -> {
            String uuid = data.getString("uuid");
            if (!ThingPairingSdk.isTokenValid(data.getString("token"))) {
                throw new SmartCloudStandIn.CloudError("TOKEN_INVALID", "the pairing token is not known");
            }
            JSONObject home = cloud.findHome(data.getLongValue("gid"));
            if (home == null) throw new SmartCloudStandIn.CloudError("HOME_NOT_EXIST", "no home " + data.getLongValue("gid"));
            for (JSONObject other : cloud.homes()) {
                JSONArray devices = other.getJSONArray("deviceList");
                for (int i = 0; devices != null && i < devices.size(); i++) {
                    if (uuid != null && uuid.equals(devices.getJSONObject(i).getString("uuid"))) {
                        throw new SmartCloudStandIn.CloudError("DEVICE_ALREADY_BIND", "the device belongs to a home");
                    }
                }
            }
            NearbyDevices.Device product = NearbyDevices.byProductOrId(data.getString("productId"), null, null);
            if (product == null) throw new SmartCloudStandIn.CloudError("PRODUCT_NOT_EXIST", "no such product");
            JSONObject device = new JSONObject();
            device.put("devId", "bt" + UUID.randomUUID().toString().replace("-", "").substring(0, 12));
            device.put("localKey", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
            device.put("name", product.productName);
            device.put("productId", product.productId);
            device.put("uuid", uuid);
            device.put("mac", data.getString("mac"));
            if (data.getString("ssid") != null) device.put("ssid", data.getString("ssid"));
            device.put("isOnline", true);
            device.put("roomId", 0);
            device.put("dps", new JSONObject());
            device.put("activeTime", System.currentTimeMillis() / 1000);
            JSONArray devices = home.getJSONArray("deviceList");
            if (devices == null) home.put("deviceList", devices = new JSONArray());
            devices.add(device);
            return device;
        });
        cloud.on("thing.m.device.sub.bind", data -> {
            String uuid = data.getString("uuid");
            JSONObject gatewayHome = null;
            for (JSONObject home : cloud.homes()) {
                JSONArray devices = home.getJSONArray("deviceList");
                for (int i = 0; devices != null && i < devices.size(); i++) {
                    JSONObject each = devices.getJSONObject(i);
                    if (uuid != null && uuid.equals(each.getString("uuid"))) {
                        throw new SmartCloudStandIn.CloudError("DEVICE_ALREADY_BIND", "the device belongs to a home");
                    }
                    if (each.getString("devId").equals(data.getString("gwId"))) gatewayHome = home;
                }
            }
            if (gatewayHome == null) throw new SmartCloudStandIn.CloudError("DEVICE_NOT_EXIST", "no gateway " + data.getString("gwId"));
            JSONObject device = new JSONObject();
            device.put("devId", "zb" + UUID.randomUUID().toString().replace("-", "").substring(0, 12));
            device.put("name", data.getString("name"));
            device.put("productId", data.getString("productId"));
            device.put("uuid", uuid);
            device.put("parentDevId", data.getString("gwId"));
            device.put("nodeId", uuid);
            device.put("isOnline", true);
            device.put("roomId", 0);
            device.put("dps", new JSONObject());
            device.put("activeTime", System.currentTimeMillis() / 1000);
            gatewayHome.getJSONArray("deviceList").add(device);
            JSONObject answer = (JSONObject) device.clone();
            answer.put("homeId", gatewayHome.getLongValue("homeId"));
            return answer;
        });
    }
}
