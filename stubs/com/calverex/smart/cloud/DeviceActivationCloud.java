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
 * A gateway's sub-device (GatewaySubDevices) is bound under the gateway, into the gateway's home. A home's
 * SIG mesh network is made on request, and a node provisioned into it is bound into the mesh's home.
 * A device paired over Bluetooth only keeps the Wi-Fi it joined later.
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
        // A home's SIG mesh network: an id, a name and the keys its nodes are provisioned with; kept in the home.
        cloud.on("thing.m.sig.mesh.create", data -> {
            JSONObject home = cloud.findHome(data.getLongValue("gid"));
            if (home == null) throw new SmartCloudStandIn.CloudError("HOME_NOT_EXIST", "no home " + data.getLongValue("gid"));
            JSONObject mesh = new JSONObject();
            mesh.put("meshId", "sm" + UUID.randomUUID().toString().replace("-", "").substring(0, 12));
            mesh.put("name", "sigmesh" + home.getLongValue("homeId"));
            mesh.put("code", UUID.randomUUID().toString().replace("-", "").substring(0, 8));
            mesh.put("key", UUID.randomUUID().toString().replace("-", ""));
            mesh.put("password", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
            mesh.put("localKey", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
            mesh.put("pv", "1.0");
            JSONArray meshes = home.getJSONArray("sigMeshList");
            if (meshes == null) home.put("sigMeshList", meshes = new JSONArray());
            meshes.add(mesh);
            return mesh;
        });
        // A node provisioned into a SIG mesh is bound into the home owning the mesh, with the next free node address.
        cloud.on("thing.m.device.sig.mesh.bind", data -> {
            String uuid = data.getString("uuid");
            JSONObject meshHome = null;
            for (JSONObject home : cloud.homes()) {
                JSONArray meshes = home.getJSONArray("sigMeshList");
                for (int i = 0; meshes != null && i < meshes.size(); i++) {
                    if (meshes.getJSONObject(i).getString("meshId").equals(data.getString("meshId"))) meshHome = home;
                }
                JSONArray devices = home.getJSONArray("deviceList");
                for (int i = 0; devices != null && i < devices.size(); i++) {
                    if (uuid != null && uuid.equals(devices.getJSONObject(i).getString("uuid"))) {
                        throw new SmartCloudStandIn.CloudError("DEVICE_ALREADY_BIND", "the device belongs to a home");
                    }
                }
            }
            if (meshHome == null) throw new SmartCloudStandIn.CloudError("MESH_NOT_EXIST", "no mesh " + data.getString("meshId"));
            NearbyDevices.Device product = NearbyDevices.byProductOrId(data.getString("productId"), null, null);
            if (product == null) throw new SmartCloudStandIn.CloudError("PRODUCT_NOT_EXIST", "no such product");
            JSONArray devices = meshHome.getJSONArray("deviceList");
            if (devices == null) meshHome.put("deviceList", devices = new JSONArray());
            int node = 1;
            for (int i = 0; i < devices.size(); i++) {
                if (data.getString("meshId").equals(devices.getJSONObject(i).getString("meshId"))) node++;
            }
            JSONObject device = new JSONObject();
            device.put("devId", "sm" + UUID.randomUUID().toString().replace("-", "").substring(0, 12));
            device.put("localKey", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
            device.put("name", product.productName);
            device.put("productId", product.productId);
            device.put("uuid", uuid);
            device.put("mac", data.getString("mac"));
            device.put("meshId", data.getString("meshId"));
            device.put("nodeId", String.format("%04x", node));
            device.put("isOnline", true);
            device.put("roomId", 0);
            device.put("dps", new JSONObject());
            device.put("activeTime", System.currentTimeMillis() / 1000);
            devices.add(device);
            JSONObject answer = (JSONObject) device.clone();
            answer.put("homeId", meshHome.getLongValue("homeId"));
            return answer;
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
        // A device paired over Bluetooth only that joined a Wi-Fi: the network it joined is kept with it.
        cloud.on("thing.m.device.wifi.enable", data -> {
            JSONObject device = cloud.findDevice(data.getString("devId"));
            if (device == null) throw new SmartCloudStandIn.CloudError("DEVICE_NOT_EXIST", "no device " + data.getString("devId"));
            device.put("ssid", data.getString("ssid"));
            return true;
        });
    }
}
