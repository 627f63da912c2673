package com.calverex.smart.cloud;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Stands in for the smart-home cloud's room management calls (beside SmartCloudStandIn, which
 * registers them): removing a room from a home, whose devices and groups then belong to no room, and
 * putting the home's rooms in the order the room page sorted them (the rooms of each tag in the
 * tags' order, then the untagged ones, tag "0"; this cloud holds no tags, so all are untagged), and
 * renaming a room, and putting a room's devices and groups in order (their displayOrder).
 */
final class RoomManagementCloud {

    private RoomManagementCloud() {
    }

    static void register(SmartCloudStandIn cloud) {
        cloud.on("thing.m.room.remove", data -> {
            JSONObject home = cloud.findHome(data.getLongValue("gid"));
            if (home == null) throw new SmartCloudStandIn.CloudError("HOME_NOT_EXIST", "no home " + data.getLongValue("gid"));
            long roomId = data.getLongValue("roomId");
            JSONArray rooms = home.getJSONArray("rooms");
            boolean removed = false;
            for (int i = 0; rooms != null && i < rooms.size(); i++) {
                if (rooms.getJSONObject(i).getLongValue("roomId") == roomId) {
                    rooms.remove(i);
                    removed = true;
                    break;
                }
            }
            if (!removed) throw new SmartCloudStandIn.CloudError("ROOM_NOT_EXIST", "no room " + roomId);
            for (String list : new String[]{"deviceList", "groupList"}) {
                JSONArray items = home.getJSONArray(list);
                for (int i = 0; items != null && i < items.size(); i++) {
                    if (items.getJSONObject(i).getLongValue("roomId") == roomId) items.getJSONObject(i).put("roomId", 0);
                }
            }
            return true;
        });
        cloud.on("thing.m.room.name.update", data -> {
            String name = data.getString("name");
            if (name == null || name.trim().isEmpty()) throw new SmartCloudStandIn.CloudError("PARAM_ILLEGAL", "no room name");
            for (JSONObject home : cloud.homes()) {
                JSONArray rooms = home.getJSONArray("rooms");
                for (int i = 0; rooms != null && i < rooms.size(); i++) {
                    if (rooms.getJSONObject(i).getLongValue("roomId") == data.getLongValue("roomId")) {
                        rooms.getJSONObject(i).put("name", name);
                        return true;
                    }
                }
            }
            throw new SmartCloudStandIn.CloudError("ROOM_NOT_EXIST", "no room " + data.getLongValue("roomId"));
        });
        cloud.on("thing.m.room.relation.sort", data -> {
            long roomId = data.getLongValue("roomId");
            JSONArray bizs = data.getJSONArray("bizs");
            for (int i = 0; bizs != null && i < bizs.size(); i++) {
                JSONObject biz = bizs.getJSONObject(i);
                boolean group = biz.getIntValue("bizType") == 5;
                JSONObject item = null;
                for (JSONObject home : cloud.homes()) {
                    JSONArray items = home.getJSONArray(group ? "groupList" : "deviceList");
                    for (int j = 0; items != null && j < items.size(); j++) {
                        JSONObject each = items.getJSONObject(j);
                        if (biz.getString("bizId").equals(each.getString(group ? "id" : "devId"))) item = each;
                    }
                }
                if (item == null || item.getLongValue("roomId") != roomId) {
                    throw new SmartCloudStandIn.CloudError("NOT_IN_ROOM", biz.getString("bizId") + " is not in room " + roomId);
                }
                item.put("displayOrder", i);
            }
            return true;
        });
        cloud.on("thing.m.room.tag.manage", data -> {
            JSONObject home = cloud.findHome(data.getLongValue("gid"));
            if (home == null) throw new SmartCloudStandIn.CloudError("HOME_NOT_EXIST", "no home " + data.getLongValue("gid"));
            JSONObject byTag = data.getJSONObject("roomGroupIds");
            java.util.List<String> tags = new java.util.ArrayList<>();
            JSONArray tagIds = data.getJSONArray("roomTagIds");
            for (int i = 0; tagIds != null && i < tagIds.size(); i++) tags.add(tagIds.getString(i));
            tags.add("0");
            JSONArray rooms = home.getJSONArray("rooms");
            JSONArray sorted = new JSONArray();
            for (String tag : tags) {
                JSONArray roomIds = byTag == null ? null : byTag.getJSONArray(tag);
                for (int i = 0; roomIds != null && i < roomIds.size(); i++) {
                    for (int j = 0; j < rooms.size(); j++) {
                        JSONObject room = rooms.getJSONObject(j);
                        if (room.getLongValue("roomId") == roomIds.getLongValue(i) && !sorted.contains(room)) sorted.add(room);
                    }
                }
            }
            for (int j = 0; j < rooms.size(); j++) {
                if (!sorted.contains(rooms.getJSONObject(j))) sorted.add(rooms.getJSONObject(j));
            }
            for (int j = 0; j < sorted.size(); j++) sorted.getJSONObject(j).put("displayOrder", j);
            home.put("rooms", sorted);
            return "true";
        });
    }
}
