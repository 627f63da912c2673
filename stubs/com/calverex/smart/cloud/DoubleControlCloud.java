package com.calverex.smart.cloud;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * Stands in for the smart-home cloud's linked devices (beside SmartCloudStandIn, which registers
 * these calls). Devices that can be linked carry the link attribute (bit 29); a link group is kept
 * on its devices' records (linkGroup: the group's number), and the data point pairs of a main device
 * with a linked one on the main device's record (linkDps: {linkDevId: {mainDp: linkDp}}). The data
 * points that can be paired are a device's switches, its data points with a true/false value.
 */
final class DoubleControlCloud {

    private DoubleControlCloud() {
    }

    static void register(SmartCloudStandIn cloud) {
        cloud.on("thing.m.device.link.list", data -> {
            JSONArray devices = devices(cloud, data.getLongValue("homeId"));
            JSONObject device = find(devices, data.getString("devId"));
            JSONArray answer = new JSONArray();
            if (device.containsKey("linkGroup")) {
                for (int i = 0; i < devices.size(); i++) {
                    if (device.getIntValue("linkGroup") == devices.getJSONObject(i).getIntValue("linkGroup")
                            && devices.getJSONObject(i).containsKey("linkGroup")) {
                        answer.add(bean(devices.getJSONObject(i).getString("devId"), true));
                    }
                }
            }
            return answer;
        });
        cloud.on("thing.m.device.link.enable.list", data -> {
            JSONArray devices = devices(cloud, data.getLongValue("homeId"));
            JSONObject device = find(devices, data.getString("devId"));
            JSONArray answer = new JSONArray();
            for (int i = 0; i < devices.size(); i++) {
                JSONObject other = devices.getJSONObject(i);
                if (other == device || (other.getLongValue("attribute") & (1L << 29)) == 0) continue;
                boolean related = device.containsKey("linkGroup") && other.containsKey("linkGroup")
                        && device.getIntValue("linkGroup") == other.getIntValue("linkGroup");
                answer.add(bean(other.getString("devId"), related));
            }
            return answer;
        });
        cloud.on("thing.m.device.link.save", data -> {
            JSONArray devices = devices(cloud, data.getLongValue("homeId"));
            JSONObject device = find(devices, data.getString("devId"));
            if (!device.containsKey("linkGroup")) {
                int group = 0;
                for (int i = 0; i < devices.size(); i++) group = Math.max(group, devices.getJSONObject(i).getIntValue("linkGroup"));
                device.put("linkGroup", group + 1);
            }
            for (Object devId : JSON.parseArray(data.getString("devIds"))) {
                find(devices, (String) devId).put("linkGroup", device.getIntValue("linkGroup"));
            }
            return true;
        });
        // devId leaves its group; a group left with one device is no group any more.
        cloud.on("thing.m.device.link.delete", data -> {
            JSONArray devices = devices(cloud, data.getLongValue("homeId"));
            JSONObject device = find(devices, data.getString("devId"));
            if (!device.containsKey("linkGroup")) throw new SmartCloudStandIn.CloudError("DEVICE_NOT_LINKED", device.getString("devId") + " is linked with none");
            int group = (Integer) device.remove("linkGroup");
            device.remove("linkDps");
            JSONObject last = null;
            int left = 0;
            for (int i = 0; i < devices.size(); i++) {
                JSONObject other = devices.getJSONObject(i);
                JSONObject pairs = other.getJSONObject("linkDps");
                if (pairs != null) pairs.remove(device.getString("devId"));
                if (other.containsKey("linkGroup") && other.getIntValue("linkGroup") == group) {
                    left++;
                    last = other;
                }
            }
            if (left == 1) {
                last.remove("linkGroup");
                last.remove("linkDps");
            }
            return true;
        });
        cloud.on("thing.m.device.link.dp.get", data -> {
            JSONObject main = device(cloud, data.getString("devId"));
            JSONObject link = device(cloud, data.getString("linkDevId"));
            JSONObject pairs = main.getJSONObject("linkDps");
            JSONObject answer = new JSONObject();
            answer.put("mainDps", switches(main));
            answer.put("linkDps", switches(link));
            answer.put("dpRelation", pairs == null || pairs.getJSONObject(link.getString("devId")) == null
                    ? new JSONObject() : pairs.getJSONObject(link.getString("devId")));
            return answer;
        });
        cloud.on("thing.m.device.link.dp.save", data -> {
            JSONObject main = device(cloud, data.getString("devId"));
            JSONObject link = device(cloud, data.getString("linkDevId"));
            if (!main.containsKey("linkGroup") || main.getIntValue("linkGroup") != link.getIntValue("linkGroup")) {
                throw new SmartCloudStandIn.CloudError("DEVICE_NOT_LINKED", "the devices are not linked");
            }
            JSONObject relation = new JSONObject();
            for (Map.Entry<String, Object> pair : JSON.parseObject(data.getString("dpRelation")).entrySet()) {
                String linkDp = String.valueOf(pair.getValue());
                if (linkDp.isEmpty()) continue;
                if (!switches(main).contains(pair.getKey()) || !switches(link).contains(linkDp)) {
                    throw new SmartCloudStandIn.CloudError("DP_NOT_EXIST", "no switch " + pair.getKey() + " or " + linkDp);
                }
                relation.put(pair.getKey(), linkDp);
            }
            JSONObject pairs = main.getJSONObject("linkDps");
            if (pairs == null) main.put("linkDps", pairs = new JSONObject());
            pairs.put(link.getString("devId"), relation);
            return true;
        });
    }

    private static JSONArray devices(SmartCloudStandIn cloud, long homeId) {
        JSONObject home = cloud.findHome(homeId);
        if (home == null) throw new SmartCloudStandIn.CloudError("HOME_NOT_EXIST", "no home " + homeId);
        JSONArray devices = home.getJSONArray("deviceList");
        return devices == null ? new JSONArray() : devices;
    }

    private static JSONObject find(JSONArray devices, String devId) {
        for (int i = 0; i < devices.size(); i++) {
            if (devices.getJSONObject(i).getString("devId").equals(devId)) return devices.getJSONObject(i);
        }
        throw new SmartCloudStandIn.CloudError("DEVICE_NOT_EXIST", "no device " + devId + " in the home");
    }

    private static JSONObject device(SmartCloudStandIn cloud, String devId) {
        JSONObject device = cloud.findDevice(devId);
        if (device == null) throw new SmartCloudStandIn.CloudError("DEVICE_NOT_EXIST", "no device " + devId);
        return device;
    }

    private static JSONArray switches(JSONObject device) {
        JSONArray answer = new JSONArray();
        JSONObject dps = device.getJSONObject("dps");
        if (dps != null) {
            for (Map.Entry<String, Object> dp : dps.entrySet()) {
                if (dp.getValue() instanceof Boolean) answer.add(dp.getKey());
            }
        }
        return answer;
    }

    private static JSONObject bean(String devId, boolean related) {
        JSONObject bean = new JSONObject();
        bean.put("devId", devId);
        bean.put("isRelate", related);
        return bean;
    }
}
