package com.calverex.smart.cloud;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;

/**
 * Stands in for the smart-home cloud's message centre (beside SmartCloudStandIn, which registers these
 * calls): the account's messages of each kind (1 alarm, 2 home, 3 notice), listed newest first (all of a
 * kind, or those of one source such as a device), and deleted by id (of a kind, or of any kind when none is named).
 */
public final class MessageCloud {

    private final JSONArray mMessages = new JSONArray();

    MessageCloud(SmartCloudStandIn cloud) {
        cloud.on("thing.m.msg.list", data -> {
            int msgType = data.getIntValue("msgType");
            String msgSrcId = data.getString("msgSrcId");
            JSONArray kind = new JSONArray();
            synchronized (mMessages) {
                for (int i = 0; i < mMessages.size(); i++) {
                    JSONObject message = mMessages.getJSONObject(i);
                    if (message.getIntValue("msgType") == msgType
                            && (msgSrcId == null || msgSrcId.isEmpty() || msgSrcId.equals(message.getString("msgSrcId")))) {
                        kind.add(message);
                    }
                }
            }
            kind.sort((a, b) -> Long.compare(((JSONObject) b).getLongValue("time"), ((JSONObject) a).getLongValue("time")));
            int offset = Math.min(data.getIntValue("offset"), kind.size());
            int limit = data.containsKey("limit") ? data.getIntValue("limit") : kind.size();
            return new JSONArray(kind.subList(offset, Math.min(kind.size(), offset + limit)));
        });
        cloud.on("thing.m.msg.remove", data -> {
            int msgType = data.getIntValue("msgType");
            boolean anyType = !data.containsKey("msgType");
            List<String> ids = Arrays.asList(data.getString("ids").split(","));
            synchronized (mMessages) {
                mMessages.removeIf(m -> (anyType || ((JSONObject) m).getIntValue("msgType") == msgType) && ids.contains(((JSONObject) m).getString("id")));
            }
            return true;
        });
    }

    /** Adds a message of a kind from a source; time in seconds. Returns it. */
    public JSONObject add(String id, int msgType, String msgSrcId, String title, String content, long time) {
        JSONObject message = new JSONObject();
        message.put("id", id);
        message.put("msgType", msgType);
        message.put("msgSrcId", msgSrcId);
        message.put("msgTypeContent", title);
        message.put("msgContent", content);
        message.put("time", time);
        message.put("hasNotRead", true);
        synchronized (mMessages) {
            mMessages.add(message);
        }
        return message;
    }

    /** The messages held now (the records themselves, in a new list). */
    JSONArray all() {
        synchronized (mMessages) {
            return new JSONArray(new java.util.ArrayList<>(mMessages));
        }
    }

    /** The ids of the messages held. */
    public List<String> ids() {
        synchronized (mMessages) {
            JSONArray ids = new JSONArray();
            for (int i = 0; i < mMessages.size(); i++) ids.add(mMessages.getJSONObject(i).getString("id"));
            return ids.toJavaList(String.class);
        }
    }
}
