package com.calverex.smart.cloud;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Stands in for the smart-home cloud's sync control (beside SmartCloudStandIn, which registers these
 * calls): devices of a home that switch together. The home record keeps its sync groups
 * (syncGroups: [{id, devIds}]); every device that can sync (attribute bit 36) is in one group, a
 * device that syncs with none alone in its own.
 */
final class SyncControlCloud {

    private SyncControlCloud() {
    }

    static void register(SmartCloudStandIn cloud) {
        // The home's sync groups seen from devId: groups of several devices (their devices but devId,
        // currentDev when devId is in it) and the devices alone in theirs.
        cloud.on("thing.m.multicontrol.sync.group.get", data -> {
            JSONObject home = home(cloud, data.getLongValue("gid"));
            String devId = data.getString("devId");
            JSONArray mcGroups = new JSONArray();
            JSONArray deviceList = new JSONArray();
            for (Object item : groups(home)) {
                JSONObject group = (JSONObject) item;
                JSONArray devIds = group.getJSONArray("devIds");
                if (devIds.size() == 1) {
                    if (!devIds.getString(0).equals(devId)) deviceList.add(info(home, devIds.getString(0), group.getLongValue("id")));
                    continue;
                }
                JSONArray detail = new JSONArray();
                for (int i = 0; i < devIds.size(); i++) {
                    if (!devIds.getString(i).equals(devId)) detail.add(info(home, devIds.getString(i), group.getLongValue("id")));
                }
                JSONObject mcGroup = new JSONObject();
                mcGroup.put("id", group.getLongValue("id"));
                mcGroup.put("currentDev", devIds.contains(devId));
                mcGroup.put("allOthersFamily", false);
                mcGroup.put("groupDetail", detail);
                mcGroups.add(mcGroup);
            }
            JSONObject answer = new JSONObject();
            answer.put("mcGroups", mcGroups);
            answer.put("deviceList", deviceList);
            return answer;
        });
        // devId joins group groupId (groupDevStatus 1) or leaves it to be alone again (0).
        cloud.on("thing.m.multicontrol.sync.group.update", data -> {
            JSONObject home = home(cloud, data.getLongValue("gid"));
            String devId = data.getString("devId");
            JSONArray groups = groups(home);
            JSONObject target = null;
            for (Object item : groups) {
                if (((JSONObject) item).getLongValue("id") == data.getLongValue("groupId")) target = (JSONObject) item;
            }
            if (target == null) throw new SmartCloudStandIn.CloudError("GROUP_NOT_EXIST", "no sync group " + data.getLongValue("groupId"));
            if (data.getLongValue("groupDevStatus") == 1) {
                for (Object item : groups) ((JSONObject) item).getJSONArray("devIds").remove(devId);
                target.getJSONArray("devIds").add(devId);
            } else {
                if (!target.getJSONArray("devIds").remove(devId)) throw new SmartCloudStandIn.CloudError("DEVICE_NOT_IN_GROUP", devId + " is not in the group");
                addGroup(groups, devId);
            }
            groups.removeIf(item -> ((JSONObject) item).getJSONArray("devIds").isEmpty());
            return true;
        });
    }

    private static JSONObject home(SmartCloudStandIn cloud, long gid) {
        JSONObject home = cloud.findHome(gid);
        if (home == null) throw new SmartCloudStandIn.CloudError("HOME_NOT_EXIST", "no home " + gid);
        return home;
    }

    /** The home's sync groups, with a group of its own for each device that can sync and is in none. */
    private static JSONArray groups(JSONObject home) {
        JSONArray groups = home.getJSONArray("syncGroups");
        if (groups == null) home.put("syncGroups", groups = new JSONArray());
        JSONArray devices = home.getJSONArray("deviceList");
        for (int i = 0; devices != null && i < devices.size(); i++) {
            JSONObject device = devices.getJSONObject(i);
            if ((device.getLongValue("attribute") & (1L << 36)) == 0) continue;
            boolean grouped = false;
            for (Object item : groups) grouped |= ((JSONObject) item).getJSONArray("devIds").contains(device.getString("devId"));
            if (!grouped) addGroup(groups, device.getString("devId"));
        }
        return groups;
    }

    private static void addGroup(JSONArray groups, String devId) {
        long id = 0;
        for (Object item : groups) id = Math.max(id, ((JSONObject) item).getLongValue("id"));
        JSONObject group = new JSONObject();
        group.put("id", id + 1);
        JSONArray devIds = new JSONArray();
        devIds.add(devId);
        group.put("devIds", devIds);
        groups.add(group);
    }

    private static JSONObject info(JSONObject home, String devId, long groupId) {
        JSONObject info = new JSONObject();
        info.put("devId", devId);
        info.put("groupId", groupId);
        JSONArray devices = home.getJSONArray("deviceList");
        for (int i = 0; devices != null && i < devices.size(); i++) {
            if (devId.equals(devices.getJSONObject(i).getString("devId"))) {
                info.put("name", devices.getJSONObject(i).getString("name"));
                info.put("devName", devices.getJSONObject(i).getString("name"));
                info.put("iconUrl", devices.getJSONObject(i).getString("iconUrl"));
            }
        }
        return info;
    }
}
