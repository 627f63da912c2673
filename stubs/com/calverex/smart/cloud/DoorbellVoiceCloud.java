package com.calverex.smart.cloud;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for the smart-home cloud's doorbell voice library (beside SmartCloudStandIn, which
 * creates it): the recorded answers a doorbell can play to a visitor, kept by device under the
 * library's code; the app lists, renames and deletes them.
 */
public final class DoorbellVoiceCloud {
    static final String CODE = "doorbell_voice_msg";

    /** devId -> [{id, name, url}] */
    private final Map<String, List<JSONObject>> mVoices = new ConcurrentHashMap<>();

    DoorbellVoiceCloud(SmartCloudStandIn cloud) {
        cloud.on("m.ipc.audio.code.by.device.get", data -> {
            JSONObject code = new JSONObject();
            code.put("code", CODE);
            return code;
        });
        cloud.on("m.ipc.audio.file.by.pid.get", data -> {
            JSONObject list = new JSONObject();
            list.put("audioInfoVOList", new JSONArray(new ArrayList<>(voices(data.getString("devId")))));
            return list;
        });
        cloud.on("thing.m.audio.by.code.id.delete", data ->
                voices(data.getString("devId")).removeIf(voice -> voice.getLongValue("id") == data.getLongValue("id")));
        cloud.on("thing.m.audio.by.code.id.update", data -> {
            for (JSONObject voice : voices(data.getString("devId"))) {
                if (voice.getLongValue("id") == data.getLongValue("id")) voice.put("name", data.getString("name"));
            }
            return "true";
        });
    }

    private List<JSONObject> voices(String devId) {
        return mVoices.computeIfAbsent(devId == null ? "" : devId, k -> new CopyOnWriteArrayList<>());
    }

    /** The doorbell devId has the recorded answer id, named name. */
    public void put(String devId, long id, String name) {
        JSONObject voice = new JSONObject();
        voice.put("id", id);
        voice.put("name", name);
        voice.put("url", "/audio/" + id + ".aac");
        voices(devId).add(voice);
    }

    /** The names of the doorbell devId's recorded answers, in order. */
    public List<String> names(String devId) {
        List<String> names = new ArrayList<>();
        for (JSONObject voice : voices(devId)) names.add(voice.getString("name"));
        return names;
    }
}
