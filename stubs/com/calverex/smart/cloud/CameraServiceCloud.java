package com.calverex.smart.cloud;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Stands in for the camera cloud's service status calls (beside SmartCloudStandIn, which registers
 * them): which paid service (a recorder's cloud disk, type "nvrStor") a camera has, and the cloud
 * disk itself. Nothing is bought from this build: a camera has a cloud disk only when its record
 * holds one ("cloudDisk": {serveName, capacity and usedCapacity in bytes, expireTime in ms, deviceCount,
 * nodes: [{nodeId, nodeName, openStatus}]}), as a test's own data gives it; every other camera has
 * none ("non-existent"). A disk past its expiry is "nonactivated". The disk answers its capacity and
 * which of the recorder's channels store on it; a channel is switched on only while fewer than
 * deviceCount are (else the answer's errorCode is DEVICE_OVERRUN).
 */
final class CameraServiceCloud {

    private CameraServiceCloud() {
    }

    static void register(SmartCloudStandIn cloud) {
        cloud.on("thing.m.ipc.serve.status.get", data -> {
            JSONObject device = device(cloud, data);
            JSONObject disk = "nvrStor".equals(data.getString("type")) ? device.getJSONObject("cloudDisk") : null;
            JSONObject status = new JSONObject();
            if (disk == null) {
                status.put("ServedStatus", "non-existent");
                return status;
            }
            status.put("ServedStatus", disk.getLongValue("expireTime") > System.currentTimeMillis() ? "activated" : "nonactivated");
            status.put("serveName", disk.getString("serveName"));
            status.put("expiredTime", disk.getLongValue("expireTime"));
            return status;
        });
        cloud.on("thing.m.cloud.disk.capacity.get", data -> {
            JSONObject disk = disk(cloud, data);
            JSONObject capacity = new JSONObject();
            capacity.put("serviceName", disk.getString("serveName"));
            capacity.put("usedCapacity", disk.getString("usedCapacity"));
            capacity.put("capacity", disk.getString("capacity"));
            capacity.put("expireData", disk.getLongValue("expireTime"));
            return capacity;
        });
        cloud.on("thing.m.cloud.disk.property.get", data -> {
            JSONObject disk = disk(cloud, data);
            JSONObject property = new JSONObject();
            property.put("usedDeviceCount", openNodes(disk));
            property.put("deviceCount", disk.getIntValue("deviceCount"));
            property.put("propertyList", disk.getJSONArray("nodes"));
            return property;
        });
        cloud.on("thing.m.cloud.disk.status.set", data -> {
            JSONObject disk = disk(cloud, data);
            JSONObject answer = new JSONObject();
            for (Object n : disk.getJSONArray("nodes")) {
                JSONObject node = (JSONObject) n;
                if (!node.getString("nodeId").equals(data.getString("nodeId"))) continue;
                boolean open = data.getBooleanValue("openStatus");
                if (open && !node.getBooleanValue("openStatus") && openNodes(disk) >= disk.getIntValue("deviceCount")) {
                    answer.put("errorCode", "DEVICE_OVERRUN");
                } else {
                    node.put("openStatus", open);
                }
                return answer;
            }
            throw new SmartCloudStandIn.CloudError("NODE_NOT_EXIST", "no channel " + data.getString("nodeId"));
        });
    }

    private static JSONObject device(SmartCloudStandIn cloud, JSONObject data) {
        JSONObject device = cloud.findDevice(data.getString("devId"));
        if (device == null) throw new SmartCloudStandIn.CloudError("DEVICE_NOT_EXIST", "no device " + data.getString("devId"));
        return device;
    }

    private static JSONObject disk(SmartCloudStandIn cloud, JSONObject data) {
        JSONObject disk = device(cloud, data).getJSONObject("cloudDisk");
        if (disk == null) throw new SmartCloudStandIn.CloudError("SERVICE_NOT_EXIST", "no cloud disk for " + data.getString("devId"));
        if (disk.getJSONArray("nodes") == null) disk.put("nodes", new JSONArray());
        return disk;
    }

    private static int openNodes(JSONObject disk) {
        int open = 0;
        for (Object node : disk.getJSONArray("nodes")) {
            if (((JSONObject) node).getBooleanValue("openStatus")) open++;
        }
        return open;
    }
}
