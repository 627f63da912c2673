// Stand-in for the shop backend's smart box service (the /user/v1/box/ calls behind SmartBurglarAlarmApi and
// SmartAuthorizationApi; part of ShopApiStandIn, which can't be had) and for the devices behind it (gas alarms
// and smart speakers: plain stand-in). A gas alarm made known by its IMEI is bound to the user who scans it,
// listed with the status it reports, renamed and unbound; a speaker made known by the user code its QR code
// shows is bound to the user who authorizes it, who gets an app token for it from the speaker cloud (SpeakerCloud).
package com.belnovia.belnovia.shopapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.iflytek.home.sdk.SpeakerCloud;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public final class SmartBoxes {

    /** IMEI -> the gas alarm: {imei, name, avatar, equipment_status, alarm_status, ..., owner}. */
    public final Map<String, JSONObject> alarms = new LinkedHashMap<>();
    /** user code of a speaker's QR code -> the speaker: {deviceId, name, owner}. */
    public final Map<String, JSONObject> speakers = new LinkedHashMap<>();
    /** app token -> device id of the speaker it was handed out for. */
    public final Map<String, String> appTokens = new LinkedHashMap<>();

    SmartBoxes() {
    }

    /** A gas alarm that reports online with everything normal. */
    public synchronized JSONObject addAlarm(String imei, String name) {
        JSONObject alarm = new JSONObject(new LinkedHashMap<>());
        alarm.put("imei", imei);
        alarm.put("name", name);
        alarm.put("avatar", "");
        alarm.put("equipment_status", 1);
        alarm.put("alarm_status", 1);
        alarm.put("alarm_electric_status", 1);
        alarm.put("detection_status1", 1);
        alarm.put("detection_status2", 1);
        alarm.put("battery", 0);
        alarms.put(imei, alarm);
        return alarm;
    }

    /** A speaker whose QR code shows this user code. */
    public synchronized void addSpeaker(String userCode, String deviceId, String name) {
        JSONObject speaker = new JSONObject(new LinkedHashMap<>());
        speaker.put("deviceId", deviceId);
        speaker.put("name", name);
        speaker.put("alias", name);
        speaker.put("status", "online");
        speakers.put(userCode, speaker);
    }

    private JSONObject alarmOf(String owner, String imei) {
        JSONObject alarm = alarms.get(imei);
        if (alarm == null || !owner.equals(alarm.getString("owner"))) {
            throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "设备未绑定");
        }
        return alarm;
    }

    private static JSONObject done() {
        JSONObject data = new JSONObject();
        data.put("code", 1);
        return data;
    }

    void addRoutes(Map<String, Function<JSONObject, Object>> routes, Supplier<String> user) {
        routes.put("/user/v1/box/alarm/check", body -> {
            String owner = user.get();
            synchronized (this) {
                JSONObject data = new JSONObject();
                data.put("status", alarms.values().stream().anyMatch(a -> owner.equals(a.getString("owner"))) ? 1 : 0);
                return data;
            }
        });
        routes.put("/user/v1/box/alarm/bind", body -> {
            String owner = user.get();
            synchronized (this) {
                JSONObject alarm = alarms.get(body.getString("imei"));
                if (alarm == null) {
                    throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "设备不存在");
                }
                if (alarm.getString("owner") != null && !owner.equals(alarm.getString("owner"))) {
                    throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "设备已被绑定");
                }
                alarm.put("owner", owner);
                return done();
            }
        });
        routes.put("/user/v1/box/alarm/unbind", body -> {
            String owner = user.get();
            synchronized (this) {
                alarmOf(owner, body.getString("imei")).remove("owner");
                return done();
            }
        });
        routes.put("/user/v1/box/alarm/rename", body -> {
            String owner = user.get();
            synchronized (this) {
                alarmOf(owner, body.getString("imei")).put("name", body.getString("name"));
                return done();
            }
        });
        routes.put("/user/v1/box/alarm/list", body -> {
            String owner = user.get();
            synchronized (this) {
                JSONArray list = new JSONArray();
                for (JSONObject alarm : alarms.values()) {
                    if (owner.equals(alarm.getString("owner"))) {
                        JSONObject item = new JSONObject(new LinkedHashMap<>(alarm));
                        item.remove("owner");
                        list.add(item);
                    }
                }
                JSONObject data = new JSONObject();
                data.put("list", list);
                return data;
            }
        });
        routes.put("/user/v1/box/device/list", body -> {
            String owner = user.get();
            synchronized (this) {
                JSONArray list = new JSONArray();
                for (JSONObject speaker : speakers.values()) {
                    if (owner.equals(speaker.getString("owner"))) {
                        JSONObject item = new JSONObject(new LinkedHashMap<>(speaker));
                        item.remove("owner");
                        list.add(item);
                    }
                }
                JSONObject data = new JSONObject();
                data.put("list", list);
                return data;
            }
        });
        // With a user code (a scanned speaker) the speaker is bound to the user; with a device id, one of the
        // user's speakers is asked for. Either way a new app token for it is handed out.
        routes.put("/user/v1/box/oauth/appToken", body -> {
            String owner = user.get();
            synchronized (this) {
                JSONObject speaker = null;
                String userCode = body.getString("user_code");
                if (userCode != null && !userCode.isEmpty()) {
                    speaker = speakers.get(userCode);
                    if (speaker == null) {
                        throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "授权码无效");
                    }
                    if (speaker.getString("owner") != null && !owner.equals(speaker.getString("owner"))) {
                        throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "设备已被绑定");
                    }
                    speaker.put("owner", owner);
                } else {
                    for (JSONObject candidate : speakers.values()) {
                        if (owner.equals(candidate.getString("owner")) && candidate.getString("deviceId").endsWith(String.valueOf(body.getString("device_id")))) {
                            speaker = candidate;
                        }
                    }
                    if (speaker == null) {
                        throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "设备未绑定");
                    }
                }
                // The speaker cloud issues the token; it has none for a speaker it doesn't know.
                String token = SpeakerCloud.INSTANCE.issueToken(owner, speaker.getString("deviceId"));
                if (token != null) {
                    appTokens.put(token, speaker.getString("deviceId"));
                }
                JSONObject data = new JSONObject();
                data.put("app_token", token);
                data.put("device_id", speaker.getString("deviceId"));
                return data;
            }
        });
        routes.put("/user/v1/box/oauth/fillingDeviceId", body -> {
            synchronized (this) {
                if (!appTokens.containsKey(body.getString("app_token"))) {
                    throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "授权已失效");
                }
                appTokens.put(body.getString("app_token"), body.getString("device_id"));
                return new JSONObject();
            }
        });
    }
}
