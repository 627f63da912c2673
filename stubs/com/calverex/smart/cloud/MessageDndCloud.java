package com.calverex.smart.cloud;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * Stands in for the smart-home cloud's do-not-disturb periods of device alarms (beside
 * SmartCloudStandIn, which creates it): the switch that turns them on or off, the periods the user
 * added (start and end "HH:mm", repeat days, the devices as JSON), changed and removed, and the
 * devices of each home a period can cover.
 */
public final class MessageDndCloud {

    private final JSONArray mPeriods = new JSONArray();
    private volatile boolean mOpen;
    private long mNextId = 1;

    MessageDndCloud(SmartCloudStandIn cloud) {
        cloud.on("thing.m.push.dnd.setting.get", data -> mOpen);
        cloud.on("thing.m.push.dnd.setting.set", data -> {
            mOpen = data.getBooleanValue("open");
            return true;
        });
        cloud.on("thing.m.push.dnd.list", data -> {
            synchronized (mPeriods) {
                return new JSONArray(mPeriods);
            }
        });
        cloud.on("thing.m.push.dnd.add", data -> {
            JSONObject period = new JSONObject();
            synchronized (mPeriods) {
                period.put("id", mNextId++);
                fill(period, data);
                mPeriods.add(period);
            }
            return period.getLongValue("id");
        });
        cloud.on("thing.m.push.dnd.update", data -> {
            synchronized (mPeriods) {
                JSONObject period = find(data.getLongValue("id"));
                if (period == null) throw new SmartCloudStandIn.CloudError("DND_NOT_EXIST", "no period " + data.getLongValue("id"));
                fill(period, data);
            }
            return true;
        });
        cloud.on("thing.m.push.dnd.remove", data -> {
            synchronized (mPeriods) {
                JSONObject period = find(data.getLongValue("id"));
                if (period == null) throw new SmartCloudStandIn.CloudError("DND_NOT_EXIST", "no period " + data.getLongValue("id"));
                mPeriods.remove(period);
            }
            return true;
        });
        cloud.on("thing.m.push.dnd.device.list", data -> {
            JSONArray homes = new JSONArray();
            for (JSONObject home : cloud.homes()) {
                JSONArray devices = new JSONArray();
                JSONArray deviceList = home.getJSONArray("deviceList");
                for (int i = 0; deviceList != null && i < deviceList.size(); i++) {
                    JSONObject device = new JSONObject();
                    device.put("devId", deviceList.getJSONObject(i).getString("devId"));
                    device.put("deviceName", deviceList.getJSONObject(i).getString("name"));
                    devices.add(device);
                }
                JSONObject location = new JSONObject();
                location.put("locationId", home.getLongValue("homeId"));
                location.put("locationName", home.getString("name"));
                location.put("devices", devices);
                homes.add(location);
            }
            return homes;
        });
    }

    /** The devices are sent as the page's JSON ({allDevIds, devIds}); the list keeps the flag and the ids apart. */
    private static void fill(JSONObject period, JSONObject data) {
        period.put("startTime", data.getString("startTime"));
        period.put("endTime", data.getString("endTime"));
        period.put("loops", data.getString("loops"));
        JSONObject devices = JSONObject.parseObject(data.getString("devIds"));
        period.put("allDevIds", devices != null && devices.getBooleanValue("allDevIds"));
        JSONArray ids = devices == null ? null : devices.getJSONArray("devIds");
        period.put("devIds", (ids == null ? new JSONArray() : ids).toJSONString());
    }

    private JSONObject find(long id) {
        for (int i = 0; i < mPeriods.size(); i++) {
            if (mPeriods.getJSONObject(i).getLongValue("id") == id) return mPeriods.getJSONObject(i);
        }
        return null;
    }

    /** Whether the periods are turned on. */
    public boolean isOpen() {
        return mOpen;
    }

    /** The periods held, each {id, startTime, endTime, loops, allDevIds, devIds}. */
    public List<JSONObject> periods() {
        synchronized (mPeriods) {
            return new JSONArray(mPeriods).toJavaList(JSONObject.class);
        }
    }
}
