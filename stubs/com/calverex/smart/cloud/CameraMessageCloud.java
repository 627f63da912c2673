package com.calverex.smart.cloud;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Calendar;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the smart-home cloud's camera message calls (beside SmartCloudStandIn, which makes
 * one): a camera's messages (detected motion, a person seen...) are the account's messages of type 4
 * whose source is the camera, kept in the message centre (MessageCloud, which also deletes them by
 * id). Listed by time span and message codes, newest first, a page at a time; the days of a month
 * that have some (in the time zone asked for); the classes and AI tags the cloud sorts a camera's
 * messages in; the camera's storage secret and the picture of its latest message.
 */
public final class CameraMessageCloud {
    /** The type of the messages cameras leave. */
    public static final int CAMERA_MESSAGE = 4;

    private final MessageCloud mMessages;
    private final Map<String, JSONArray> mClasses = new ConcurrentHashMap<>();
    private final Map<String, JSONArray> mAiTags = new ConcurrentHashMap<>();
    private final Map<String, String> mSecrets = new ConcurrentHashMap<>();

    CameraMessageCloud(SmartCloudStandIn cloud) {
        mMessages = cloud.messageCentre;
        cloud.on("thing.m.ipc.storage.secret.get", data -> {
            JSONObject secret = new JSONObject();
            secret.put("encryptKey", mSecrets.computeIfAbsent(data.getString("devId"),
                    devId -> UUID.randomUUID().toString().replace("-", "").substring(0, 16)));
            return secret;
        });
        cloud.on("thing.m.msg.list.by.json", data -> {
            JSONObject query = JSON.parseObject(data.getString("json"));
            JSONArray codes = query.getJSONArray("msgCodes");
            JSONArray found = new JSONArray();
            for (Object item : mMessages.all()) {
                JSONObject message = (JSONObject) item;
                long time = message.getLongValue("time");
                if (ofCamera(message, query) && time >= query.getLongValue("startTime") && time <= query.getLongValue("endTime")
                        && (codes == null || codes.contains(message.getString("msgCode")))) {
                    found.add(message);
                }
            }
            found.sort((a, b) -> Long.compare(((JSONObject) b).getLongValue("time"), ((JSONObject) a).getLongValue("time")));
            int offset = Math.min(query.getIntValue("offset"), found.size());
            int limit = query.containsKey("limit") ? query.getIntValue("limit") : found.size();
            JSONObject page = new JSONObject();
            page.put("datas", new JSONArray(found.subList(offset, Math.min(found.size(), offset + limit))));
            page.put("totalCount", found.size());
            return page;
        });
        cloud.on("thing.m.msg.days.by.json", data -> {
            JSONObject query = JSON.parseObject(data.getString("json"));
            String[] month = query.getString("month").split("-");
            TimeZone zone = TimeZone.getTimeZone("GMT" + query.getString("timeZone").replace("GMT", ""));
            TreeSet<String> days = new TreeSet<>();
            for (Object item : mMessages.all()) {
                JSONObject message = (JSONObject) item;
                if (!ofCamera(message, query)) continue;
                Calendar at = Calendar.getInstance(zone);
                at.setTimeInMillis(message.getLongValue("time") * 1000);
                if (at.get(Calendar.YEAR) == Integer.parseInt(month[0]) && at.get(Calendar.MONTH) + 1 == Integer.parseInt(month[1])) {
                    days.add(String.format("%02d", at.get(Calendar.DAY_OF_MONTH)));
                }
            }
            return new JSONArray(new java.util.ArrayList<>(days));
        });
        cloud.on("thing.m.ipc.msg.sort.tag.get", data -> {
            JSONArray classes = mClasses.get(data.getString("devId"));
            return classes == null ? new JSONArray() : classes;
        });
        cloud.on("m.ipc.msg.algorithm.tag.get", data -> {
            JSONArray tags = mAiTags.get(data.getString("devId"));
            return tags == null ? new JSONArray() : tags;
        });
        cloud.on("thing.m.cover.get", data -> {
            JSONObject latest = null;
            for (Object item : mMessages.all()) {
                JSONObject message = (JSONObject) item;
                if (message.getIntValue("msgType") == CAMERA_MESSAGE && data.getString("devIds").equals(message.getString("msgSrcId"))
                        && message.getString("attachPics") != null
                        && (latest == null || message.getLongValue("time") > latest.getLongValue("time"))) {
                    latest = message;
                }
            }
            return latest == null ? "" : latest.getString("attachPics");
        });
    }

    /** A message of the camera the query names, of the type it names (camera messages when none). */
    private static boolean ofCamera(JSONObject message, JSONObject query) {
        int msgType = query.containsKey("msgType") ? query.getIntValue("msgType") : CAMERA_MESSAGE;
        return message.getIntValue("msgType") == msgType && query.getString("msgSrcId") != null
                && query.getString("msgSrcId").equals(message.getString("msgSrcId"));
    }

    /** The camera leaves a message of a code (ipc_motion...), with a picture or none; time in seconds. Returns it. */
    public JSONObject add(String devId, String id, String msgCode, String title, long time, String picture) {
        JSONObject message = mMessages.add(id, CAMERA_MESSAGE, devId, title, "", time);
        message.put("devId", devId);
        message.put("msgCode", msgCode);
        message.put("msgTitle", title);
        message.put("attachPics", picture);
        return message;
    }

    /** The classes the cloud sorts the camera's messages in (JSON array of {describe, msgCode: [codes]}). */
    public CameraMessageCloud putClasses(String devId, String classesJson) {
        mClasses.put(devId, JSON.parseArray(classesJson));
        return this;
    }

    /** The tags the cloud's recognition puts on the camera's AI messages (JSON array of {code, description, iconUrl}). */
    public CameraMessageCloud putAiTags(String devId, String tagsJson) {
        mAiTags.put(devId, JSON.parseArray(tagsJson));
        return this;
    }
}
