package com.calverex.smart.cloud;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Stands in for the smart-home cloud's device network call (beside SmartCloudStandIn, which creates
 * it): the Wi-Fi a device last reported being on. The answer takes the network name and signal
 * (dBm) from the device record's "network" ({ssid, signal}) and the address from its "ip". A device
 * that is offline or has reported no network gets an error, as its network can't be read then.
 * The device's standby networks ("backupWifi": [{ssid, passwd}]) are read and replaced through the
 * cloud, and a device told to switch joins the network given (its "network" ssid changes).
 */
public final class DeviceNetworkCloud {

    DeviceNetworkCloud(SmartCloudStandIn cloud) {
        cloud.on("thing.m.device.net.info.get", data -> {
            JSONObject device = cloud.findDevice(data.getString("devId"));
            if (device == null) throw new SmartCloudStandIn.CloudError("DEVICE_NOT_EXIST", "no device " + data.getString("devId"));
            JSONObject network = device.getJSONObject("network");
            if (!device.getBooleanValue("isOnline") || network == null) {
                throw new SmartCloudStandIn.CloudError("DEVICE_OFFLINE", "the device has not reported its network");
            }
            JSONObject answer = new JSONObject();
            answer.put("ssid", network.getString("ssid"));
            answer.put("signal", network.getIntValue("signal"));
            answer.put("ip", device.getString("ip"));
            return answer;
        });
        cloud.on("thing.m.device.wifi.backup.list", data -> {
            JSONArray backups = online(cloud, data.getString("devId")).getJSONArray("backupWifi");
            return backups == null ? new JSONArray() : backups;
        });
        cloud.on("thing.m.device.wifi.backup.list.save", data -> {
            online(cloud, data.getString("devId")).put("backupWifi", JSON.parseArray(data.getString("backupList")));
            return true;
        });
        cloud.on("thing.m.device.wifi.switch", data -> {
            JSONObject device = online(cloud, data.getString("devId"));
            JSONObject network = device.getJSONObject("network");
            if (network == null) device.put("network", network = new JSONObject());
            network.put("ssid", data.getString("ssid"));
            return true;
        });
    }

    private static JSONObject online(SmartCloudStandIn cloud, String devId) {
        JSONObject device = cloud.findDevice(devId);
        if (device == null) throw new SmartCloudStandIn.CloudError("DEVICE_NOT_EXIST", "no device " + devId);
        if (!device.getBooleanValue("isOnline")) throw new SmartCloudStandIn.CloudError("DEVICE_OFFLINE", "the device is offline");
        return device;
    }
}
