package com.calverex.smart.cloud;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Stands in for the smart-home cloud's multi-control calls (beside SmartCloudStandIn, which creates
 * it): the switch data points of a device that may join a multi-control group (its record's
 * multiControlDps: [{dpId, dpName}]), and the groups ({id, groupName, enabled, groupDetail: [{id,
 * devId, dpId, dpName}]}): the group a switch is in, a device's switches with the groups holding
 * some of them, and a group saved whole (id 0 makes a new one).
 * A group takes at most MAX_BIND switches. No group exists until a test adds one or the app saves one.
 */
public final class MultiControlCloud {

    static final int MAX_BIND = 10;

    private final JSONArray mGroups = new JSONArray();
    private long mLastId = 100;

    MultiControlCloud(SmartCloudStandIn cloud) {
        cloud.on("thing.m.linkage.device.multi.datapoint", data -> {
            JSONObject device = cloud.findDevice(data.getString("devId"));
            if (device == null) throw new SmartCloudStandIn.CloudError("DEVICE_NOT_EXIST", "no device " + data.getString("devId"));
            JSONObject answer = new JSONObject();
            JSONArray dps = device.getJSONArray("multiControlDps");
            answer.put("dps", dps == null ? new JSONArray() : dps);
            return answer;
        });
        cloud.on("thing.m.multicontrol.group.get", data -> {
            JSONObject answer = new JSONObject();
            answer.put("mcGroup", groupOf(data.getString("devId"), data.getIntValue("dpId")));
            answer.put("maxBindValue", MAX_BIND);
            answer.put("automation", false);
            return answer;
        });
        // The switches of a device (its multiControlDps) for the switch picking page, and the
        // groups that already hold some of them; no automation drives them here.
        cloud.on("thing.m.multicontrol.bound.info.get", data -> {
            JSONObject device = cloud.findDevice(data.getString("devId"));
            if (device == null) throw new SmartCloudStandIn.CloudError("DEVICE_NOT_EXIST", "no device " + data.getString("devId"));
            JSONArray datapoints = new JSONArray();
            JSONArray dps = device.getJSONArray("multiControlDps");
            for (int i = 0; dps != null && i < dps.size(); i++) {
                datapoints.add(new JSONObject().fluentPut("dpId", dps.getJSONObject(i).getIntValue("dpId"))
                        .fluentPut("name", dps.getJSONObject(i).getString("dpName")));
            }
            JSONArray mcGroups = new JSONArray();
            synchronized (mGroups) {
                for (int i = 0; i < mGroups.size(); i++) {
                    JSONArray held = new JSONArray();
                    JSONArray details = mGroups.getJSONObject(i).getJSONArray("groupDetail");
                    for (int j = 0; details != null && j < details.size(); j++) {
                        if (device.getString("devId").equals(details.getJSONObject(j).getString("devId"))) held.add(details.getJSONObject(j));
                    }
                    if (!held.isEmpty()) mcGroups.add(new JSONObject().fluentPut("groupName", mGroups.getJSONObject(i).getString("groupName")).fluentPut("groupDetail", held));
                }
            }
            return new JSONObject().fluentPut("mcGroups", mcGroups).fluentPut("parentRules", new JSONArray()).fluentPut("datapoints", datapoints);
        });
        cloud.on("thing.m.multicontrol.group.save", data -> {
            JSONObject group = JSON.parseObject(data.getString("groupExpr"));
            JSONArray details = group.getJSONArray("groupDetail");
            if (details == null || details.size() > MAX_BIND) throw new SmartCloudStandIn.CloudError("PARAM_ILLEGAL", "a group takes 1 to " + MAX_BIND + " switches");
            synchronized (mGroups) {
                if (group.getLongValue("id") == 0) {
                    group.put("id", ++mLastId);
                } else if (!mGroups.removeIf(g -> ((JSONObject) g).getLongValue("id") == group.getLongValue("id"))) {
                    throw new SmartCloudStandIn.CloudError("GROUP_NOT_EXIST", "no group " + group.getLongValue("id"));
                }
                mGroups.add(group);
            }
            return group;
        });
    }

    private JSONObject groupOf(String devId, int dpId) {
        synchronized (mGroups) {
            for (int i = 0; i < mGroups.size(); i++) {
                JSONArray details = mGroups.getJSONObject(i).getJSONArray("groupDetail");
                for (int j = 0; details != null && j < details.size(); j++) {
                    JSONObject detail = details.getJSONObject(j);
                    if (devId.equals(detail.getString("devId")) && dpId == detail.getIntValue("dpId")) return mGroups.getJSONObject(i);
                }
            }
        }
        return null;
    }

    /** A group the cloud keeps from now on, given as JSON. */
    public void add(String group) {
        synchronized (mGroups) {
            mGroups.add(JSON.parseObject(group));
        }
    }

    /** The group of that id as the cloud keeps it, or null. */
    public JSONObject find(long id) {
        synchronized (mGroups) {
            for (int i = 0; i < mGroups.size(); i++) {
                if (mGroups.getJSONObject(i).getLongValue("id") == id) return mGroups.getJSONObject(i);
            }
        }
        return null;
    }
}
