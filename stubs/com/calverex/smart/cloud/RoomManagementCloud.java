package com.calverex.smart.cloud;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Stands in for the smart-home cloud's room management calls (beside SmartCloudStandIn, which
 * registers them): removing a room from a home, whose devices and groups then belong to no room, and
 * putting the home's rooms in the order the room page sorted them (the rooms of each tag in the
 * tags' order, then the untagged ones, tag "0"), and renaming a room, and putting a room's devices
 * and groups in order (their displayOrder).
 * A home holds its room tags (roomTags: id, name, displayOrder) and each room the ids of the tags it
 * is under (its roomTags): tags are added, renamed, put in order and removed (their rooms stay,
 * untagged), rooms are put under tags by the room page's sorting or when added under a tag, and the
 * room picker gets the untagged rooms and each tag's rooms.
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
            JSONArray homeTags = tags(home);
            for (int i = 0; i < homeTags.size(); i++) {
                JSONObject tag = homeTags.getJSONObject(i);
                if (tags.contains(tag.getString("id"))) tag.put("displayOrder", tags.indexOf(tag.getString("id")));
            }
            JSONArray rooms = home.getJSONArray("rooms");
            // A room listed under some tag (or "0") is under just the tags that list it.
            for (int j = 0; byTag != null && j < rooms.size(); j++) {
                JSONObject room = rooms.getJSONObject(j);
                JSONArray under = null;
                for (String tag : byTag.keySet()) {
                    JSONArray roomIds = byTag.getJSONArray(tag);
                    if (roomIds == null || roomIds.stream().noneMatch(id -> room.getString("roomId").equals(String.valueOf(id)))) continue;
                    if (under == null) under = new JSONArray();
                    if (!"0".equals(tag)) under.add(tag(home, Long.parseLong(tag)).getLongValue("id"));
                }
                if (under != null) room.put("roomTags", under);
            }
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
        cloud.on("thing.m.roomtag.list", data -> {
            JSONArray tags = new JSONArray(new java.util.ArrayList<>(tags(home(cloud, data))));
            tags.sort(java.util.Comparator.comparingInt(tag -> ((JSONObject) tag).getIntValue("displayOrder")));
            return tags;
        });
        cloud.on("thing.m.roomtag.add", data -> {
            JSONObject home = home(cloud, data);
            String name = data.getString("name");
            if (name == null || name.trim().isEmpty()) throw new SmartCloudStandIn.CloudError("PARAM_ILLEGAL", "no tag name");
            long tagId = 1;
            for (JSONObject each : cloud.homes()) {
                for (int i = 0; i < tags(each).size(); i++) tagId = Math.max(tagId, tags(each).getJSONObject(i).getLongValue("id") + 1);
            }
            JSONObject tag = new JSONObject();
            tag.put("id", tagId);
            tag.put("name", name);
            tag.put("displayOrder", tags(home).size());
            tags(home).add(tag);
            return tagId;
        });
        cloud.on("thing.m.roomtag.name.update", data -> {
            String name = data.getString("name");
            if (name == null || name.trim().isEmpty()) throw new SmartCloudStandIn.CloudError("PARAM_ILLEGAL", "no tag name");
            tag(homeOfTag(cloud, data.getLongValue("roomTagId")), data.getLongValue("roomTagId")).put("name", name);
            return true;
        });
        cloud.on("thing.m.roomtag.sort", data -> {
            JSONObject home = home(cloud, data);
            JSONArray tagIds = data.getJSONArray("roomTagIds");
            for (int i = 0; tagIds != null && i < tagIds.size(); i++) tag(home, tagIds.getLongValue(i)).put("displayOrder", i);
            return true;
        });
        // The tag goes; its rooms stay in the home, under no tag or their other tags.
        cloud.on("thing.m.roomtag.remove", data -> {
            long tagId = data.getLongValue("roomTagId");
            JSONObject home = homeOfTag(cloud, tagId);
            tags(home).remove(tag(home, tagId));
            JSONArray rooms = home.getJSONArray("rooms");
            for (int i = 0; rooms != null && i < rooms.size(); i++) {
                JSONArray under = rooms.getJSONObject(i).getJSONArray("roomTags");
                if (under != null) under.removeIf(id -> ((Number) id).longValue() == tagId);
            }
            return true;
        });
        // The home's rooms for the room picker: the untagged ones, and each tag's rooms (by tag id), in the rooms' order.
        cloud.on("m.life.group.room.map.get", data -> {
            JSONObject home = home(cloud, data);
            JSONArray untagged = new JSONArray();
            JSONObject byTag = new JSONObject();
            for (int i = 0; i < tags(home).size(); i++) byTag.put(tags(home).getJSONObject(i).getString("id"), new JSONArray());
            JSONArray homeRooms = home.getJSONArray("rooms");
            for (int i = 0; homeRooms != null && i < homeRooms.size(); i++) {
                JSONArray under = homeRooms.getJSONObject(i).getJSONArray("roomTags");
                if (under == null || under.isEmpty()) untagged.add(pickerRoom(homeRooms.getJSONObject(i)));
                for (int j = 0; under != null && j < under.size(); j++) {
                    if (byTag.containsKey(under.getString(j))) byTag.getJSONArray(under.getString(j)).add(pickerRoom(homeRooms.getJSONObject(i)));
                }
            }
            JSONObject result = new JSONObject();
            result.put("rooms", untagged);
            result.put("roomGroupMap", byTag);
            return result;
        });
    }

    /** A room just added goes under the tags it was added with (ids of the home's tags). */
    static void putUnderTags(JSONObject home, JSONObject room, JSONArray tagIds) {
        JSONArray under = new JSONArray();
        for (int i = 0; tagIds != null && i < tagIds.size(); i++) under.add(tag(home, tagIds.getLongValue(i)).getLongValue("id"));
        room.put("roomTags", under);
    }

    /** A room as the room picker gets it, {id, name}; one for each list it is in. */
    private static JSONObject pickerRoom(JSONObject room) {
        JSONObject picked = new JSONObject();
        picked.put("id", room.getLongValue("roomId"));
        picked.put("name", room.getString("name"));
        return picked;
    }

    private static JSONObject home(SmartCloudStandIn cloud, JSONObject data) {
        JSONObject home = cloud.findHome(data.getLongValue("gid"));
        if (home == null) throw new SmartCloudStandIn.CloudError("HOME_NOT_EXIST", "no home " + data.getLongValue("gid"));
        return home;
    }

    /** The home's room tags, {id, name, displayOrder}. */
    private static JSONArray tags(JSONObject home) {
        JSONArray tags = home.getJSONArray("roomTags");
        if (tags == null) home.put("roomTags", tags = new JSONArray());
        return tags;
    }

    private static JSONObject tag(JSONObject home, long tagId) {
        for (int i = 0; i < tags(home).size(); i++) {
            if (tags(home).getJSONObject(i).getLongValue("id") == tagId) return tags(home).getJSONObject(i);
        }
        throw new SmartCloudStandIn.CloudError("ROOM_TAG_NOT_EXIST", "no room tag " + tagId);
    }

    private static JSONObject homeOfTag(SmartCloudStandIn cloud, long tagId) {
        for (JSONObject home : cloud.homes()) {
            for (int i = 0; i < tags(home).size(); i++) {
                if (tags(home).getJSONObject(i).getLongValue("id") == tagId) return home;
            }
        }
        throw new SmartCloudStandIn.CloudError("ROOM_TAG_NOT_EXIST", "no room tag " + tagId);
    }
}
