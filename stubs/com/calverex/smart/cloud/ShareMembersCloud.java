package com.calverex.smart.cloud;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Stands in for the smart-home cloud's lists of who things are shared with (beside
 * SmartCloudStandIn, which registers them): the members a home's devices are shared with, as the
 * devices' records hold them (sharedUsers, see DeviceShareCloud); and a device group of a home
 * shared with an account, the group's record keeping the accounts it is shared with (sharedUsers:
 * {memeberId, userName, remarkName, homeId}), listed and ended by their relation id.
 */
final class ShareMembersCloud {

    private ShareMembersCloud() {
    }

    static void register(SmartCloudStandIn cloud) {
        cloud.on("thing.m.device.share.member.list", data -> {
            JSONArray members = new JSONArray();
            java.util.Set<Long> listed = new java.util.HashSet<>();
            for (JSONObject home : cloud.homes()) {
                JSONArray devices = home.getLongValue("homeId") == data.getLongValue("homeId") ? home.getJSONArray("deviceList") : null;
                for (int i = 0; devices != null && i < devices.size(); i++) {
                    JSONArray shared = devices.getJSONObject(i).getJSONArray("sharedUsers");
                    for (int j = 0; shared != null && j < shared.size(); j++) {
                        JSONObject user = shared.getJSONObject(j);
                        if (listed.add(user.getLongValue("id"))) {
                            members.add(new JSONObject().fluentPut("memeberId", user.getLongValue("id")).fluentPut("userName", user.getString("username"))
                                    .fluentPut("remarkName", user.getString("memberName")).fluentPut("homeId", home.getLongValue("homeId")));
                        }
                    }
                }
            }
            return members;
        });
        long[] lastRelationId = {100};
        cloud.on("thing.m.group.share.account.add", data -> {
            String account = data.getString("userAccount");
            if (account == null || account.isEmpty()) throw new SmartCloudStandIn.CloudError("USER_NOT_EXIST", "no account given");
            JSONArray shared = shares(group(cloud, data.getLongValue("groupId")));
            for (int i = 0; i < shared.size(); i++) {
                if (account.equals(shared.getJSONObject(i).getString("userName"))) {
                    throw new SmartCloudStandIn.CloudError("SHARE_EXIST", "the group is shared with " + account);
                }
            }
            shared.add(new JSONObject().fluentPut("memeberId", ++lastRelationId[0]).fluentPut("userName", account)
                    .fluentPut("remarkName", account).fluentPut("homeId", data.getLongValue("homeId")));
            return true;
        });
        cloud.on("thing.m.group.share.user.list", data -> shares(group(cloud, data.getLongValue("groupId"))));
        cloud.on("thing.m.group.share.user.remove", data -> {
            long relationId = data.getLongValue("relationId");
            if (!shares(group(cloud, data.getLongValue("groupId"))).removeIf(u -> ((JSONObject) u).getLongValue("memeberId") == relationId)) {
                throw new SmartCloudStandIn.CloudError("SHARE_NOT_EXIST", "no share " + relationId);
            }
            return true;
        });
    }

    private static JSONObject group(SmartCloudStandIn cloud, long groupId) {
        for (JSONObject home : cloud.homes()) {
            JSONArray groups = home.getJSONArray("groupList");
            for (int i = 0; groups != null && i < groups.size(); i++) {
                if (groups.getJSONObject(i).getLongValue("id") == groupId) return groups.getJSONObject(i);
            }
        }
        throw new SmartCloudStandIn.CloudError("GROUP_NOT_EXIST", "no group " + groupId);
    }

    private static JSONArray shares(JSONObject group) {
        JSONArray shared = group.getJSONArray("sharedUsers");
        if (shared == null) group.put("sharedUsers", shared = new JSONArray());
        return shared;
    }
}
