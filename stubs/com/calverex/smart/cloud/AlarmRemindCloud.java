package com.calverex.smart.cloud;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the smart-home cloud's alarm reminder services (beside SmartCloudStandIn, which
 * creates it): the ways besides the app an alarm can reach the user (phone call, SMS) that the
 * cloud offers, the user's service of each kind (never bought unless a test's own call buys it:
 * this is a billing service), and which of each device's alarms the service reminds of. A device's
 * alarms are its record's "alarms" ([{id, name}]); all are reminded of until the user saves a
 * choice.
 */
public final class AlarmRemindCloud {

    private final Set<String> mOffered = ConcurrentHashMap.newKeySet();
    /** serverType -> {purchased, expired, remainTimes} */
    private final Map<String, JSONObject> mServices = new ConcurrentHashMap<>();
    /** "serverType:devId" -> the alarm ids chosen */
    private final Map<String, Set<String>> mChosen = new ConcurrentHashMap<>();

    private final SmartCloudStandIn mCloud;

    AlarmRemindCloud(SmartCloudStandIn cloud) {
        mCloud = cloud;
        cloud.on("thing.m.mobile.voice.times.count", data -> service("phone"));
        cloud.on("thing.m.notification.subscribe.info", data -> service(data.getString("notificationType")));
        // No mini app sells the services here: the app falls back to the service's type.
        cloud.on("thing.m.user.warn.device.miniapp.get", data -> null);
        cloud.on("thing.m.user.warn.device.list", data -> {
            JSONObject home = cloud.findHome(data.getLongValue("gid"));
            JSONArray all = new JSONArray();
            JSONArray deviceList = home == null ? null : home.getJSONArray("deviceList");
            for (int i = 0; deviceList != null && i < deviceList.size(); i++) {
                JSONObject device = deviceList.getJSONObject(i);
                JSONArray alarms = device.getJSONArray("alarms");
                if (alarms == null || alarms.isEmpty()) continue;
                JSONObject warnDevice = new JSONObject();
                warnDevice.put("deviceId", device.getString("devId"));
                warnDevice.put("name", device.getString("name"));
                warnDevice.put("iconUrl", device.getString("iconUrl"));
                warnDevice.put("noticeNum", chosen(data.getString("serverType"), device).size());
                warnDevice.put("allNoticeNum", alarms.size());
                all.add(warnDevice);
            }
            int size = Math.max(1, data.getIntValue("pageSize"));
            int from = Math.min(all.size(), (Math.max(1, data.getIntValue("pageNo")) - 1) * size);
            int to = Math.min(all.size(), from + size);
            JSONObject page = new JSONObject();
            page.put("list", new JSONArray(all.subList(from, to)));
            page.put("hasMore", to < all.size());
            return page;
        });
        cloud.on("thing.m.user.warn.device.info", data -> {
            JSONObject device = device(cloud, data.getString("deviceId"));
            Set<String> chosen = chosen(data.getString("serverType"), device);
            JSONArray configs = new JSONArray();
            JSONArray alarms = device.getJSONArray("alarms");
            for (int i = 0; alarms != null && i < alarms.size(); i++) {
                JSONObject config = new JSONObject();
                config.put("id", alarms.getJSONObject(i).getString("id"));
                config.put("name", alarms.getJSONObject(i).getString("name"));
                config.put("selected", chosen.contains(config.getString("id")));
                configs.add(config);
            }
            return configs;
        });
        cloud.on("thing.m.user.warn.device.info.update", data -> {
            device(cloud, data.getString("deviceId"));
            String ids = data.getString("configIds");
            Set<String> chosen = new HashSet<>();
            if (ids != null && !ids.isEmpty()) chosen.addAll(Arrays.asList(ids.split(",")));
            mChosen.put(data.getString("serverType") + ":" + data.getString("deviceId"), chosen);
            return true;
        });
    }

    private static JSONObject device(SmartCloudStandIn cloud, String devId) {
        JSONObject device = cloud.findDevice(devId);
        if (device == null) throw new SmartCloudStandIn.CloudError("DEVICE_NOT_EXIST", "no device " + devId);
        return device;
    }

    private Set<String> chosen(String serverType, JSONObject device) {
        Set<String> chosen = mChosen.get(serverType + ":" + device.getString("devId"));
        if (chosen != null) return chosen;
        Set<String> all = new HashSet<>();
        JSONArray alarms = device.getJSONArray("alarms");
        for (int i = 0; alarms != null && i < alarms.size(); i++) all.add(alarms.getJSONObject(i).getString("id"));
        return all;
    }

    private JSONObject service(String serverType) {
        JSONObject service = mServices.get(String.valueOf(serverType));
        if (service != null) return service;
        JSONObject none = new JSONObject();
        none.put("purchased", false);
        none.put("expired", false);
        none.put("remainTimes", 0);
        return none;
    }

    /** The reminder kinds (push types such as alarmPhone, alarmSms) the cloud offers. */
    JSONArray offered() {
        return new JSONArray(new java.util.ArrayList<>(mOffered));
    }

    /** Has the cloud offer these reminder kinds (push types such as alarmPhone, alarmSms). */
    public AlarmRemindCloud offer(String... pushTypes) {
        mOffered.addAll(Arrays.asList(pushTypes));
        return this;
    }

    /** A test's own purchase of a service ("phone" or "sms") with that many reminders. */
    public AlarmRemindCloud buy(String serverType, int times) {
        JSONObject service = new JSONObject();
        service.put("purchased", true);
        service.put("expired", false);
        service.put("remainTimes", times);
        mServices.put(serverType, service);
        return this;
    }

    /** The alarm ids of the device that the service reminds of now. */
    public Set<String> chosen(String serverType, String devId) {
        JSONObject device = mCloud.findDevice(devId);
        return device == null ? new HashSet<>() : new HashSet<>(chosen(serverType, device));
    }

}
