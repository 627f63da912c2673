package com.calverex.smart.cloud;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.home.sdk.ThingPairingSdk;

import java.util.UUID;

/**
 * Stands in for the smart-home cloud's binding of a commissioned Matter device (beside
 * SmartCloudStandIn, which creates it): the phone's Matter SDK hands over the node it commissioned
 * into the app's fabric (the device's Matter uuid, vendor and product ids, node id, compressed fabric
 * id) with the pairing token; the cloud checks that the pairing cloud handed out the token, that the
 * home exists and that the device is no home's yet, then gives it an id and a key and puts it into
 * the home's devices.
 */
public final class MatterActivationCloud {

    MatterActivationCloud(SmartCloudStandIn cloud) {
        cloud.on("thing.m.device.matter.bind", data -> {
            String uuid = data.getString("uuid");
            if (uuid == null) throw new SmartCloudStandIn.CloudError("PARAM_ILLEGAL", "no device uuid");
            if (!ThingPairingSdk.isTokenValid(data.getString("token"))) {
                throw new SmartCloudStandIn.CloudError("TOKEN_INVALID", "the pairing token is not known");
            }
            JSONObject home = cloud.findHome(data.getLongValue("gid"));
            if (home == null) throw new SmartCloudStandIn.CloudError("HOME_NOT_EXIST", "no home " + data.getLongValue("gid"));
            for (JSONObject other : cloud.homes()) {
                JSONArray devices = other.getJSONArray("deviceList");
                for (int i = 0; devices != null && i < devices.size(); i++) {
                    if (uuid.equals(devices.getJSONObject(i).getString("uuid"))) {
                        throw new SmartCloudStandIn.CloudError("DEVICE_ALREADY_BIND", "the device belongs to a home");
                    }
                }
            }
            int vendorId = data.getIntValue("vendorId");
            int productId = data.getIntValue("productId");
            JSONObject device = new JSONObject();
            device.put("devId", "mt" + UUID.randomUUID().toString().replace("-", "").substring(0, 12));
            device.put("localKey", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
            device.put("name", String.format("Matter device %04X-%04X", vendorId, productId));
            device.put("productId", String.format("matter%04x%04x", vendorId, productId));
            device.put("uuid", uuid);
            device.put("nodeId", data.getString("nodeId"));
            device.put("isOnline", true);
            device.put("roomId", 0);
            device.put("dps", new JSONObject());
            device.put("activeTime", System.currentTimeMillis() / 1000);
            JSONArray devices = home.getJSONArray("deviceList");
            if (devices == null) home.put("deviceList", devices = new JSONArray());
            devices.add(device);
            return device;
        });
    }
}
