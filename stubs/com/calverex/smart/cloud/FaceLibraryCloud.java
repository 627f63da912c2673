package com.calverex.smart.cloud;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * Stands in for the camera cloud's face recognition calls (beside SmartCloudStandIn, which registers them):
 * a camera's record keeps its face library (faces: {id, name, path, encryption}, name absent while
 * unnamed), the faces' records (faceRecords: {id, faceId, facePath, encryption, createTime}) and the new
 * faces the camera saw that wait to be added (faceCandidates: {id, path, encryption}). Persons are listed,
 * renamed, deleted with their records and merged (their records go to the target); records are listed
 * newest first and deleted; a waiting face is added as a new unnamed person or dropped.
 */
final class FaceLibraryCloud {

    FaceLibraryCloud(SmartCloudStandIn cloud) {
        cloud.on("thing.m.ipc.face.list", data -> list(cloud, data, "faces"));
        cloud.on("thing.m.ipc.face.rename", data -> {
            person(cloud, data, data.getLongValue("faceId")).put("name", data.getString("name"));
            return true;
        });
        cloud.on("thing.m.ipc.face.delete", data -> {
            long faceId = data.getLongValue("faceId");
            list(cloud, data, "faces").remove(person(cloud, data, faceId));
            list(cloud, data, "faceRecords").removeIf(r -> ((JSONObject) r).getLongValue("faceId") == faceId);
            return true;
        });
        cloud.on("thing.m.ipc.face.merge", data -> {
            long targetId = data.getLongValue("targetId");
            person(cloud, data, targetId);
            for (Long faceId : JSON.parseArray(data.getString("faceIds"), Long.class)) {
                list(cloud, data, "faces").remove(person(cloud, data, faceId));
                for (Object record : list(cloud, data, "faceRecords")) {
                    if (((JSONObject) record).getLongValue("faceId") == faceId) ((JSONObject) record).put("faceId", targetId);
                }
            }
            return true;
        });
        cloud.on("thing.m.ipc.face.record.list", data -> {
            JSONArray records = new JSONArray();
            for (Object record : list(cloud, data, "faceRecords")) {
                if (((JSONObject) record).getLongValue("faceId") == data.getLongValue("faceId")) records.add(record);
            }
            records.sort((a, b) -> Long.compare(((JSONObject) b).getLongValue("createTime"), ((JSONObject) a).getLongValue("createTime")));
            int offset = Math.min(data.getIntValue("offset"), records.size());
            return new JSONArray(records.subList(offset, Math.min(records.size(), offset + data.getIntValue("limit"))));
        });
        cloud.on("thing.m.ipc.face.record.delete", data -> {
            List<String> ids = JSON.parseArray(data.getString("ids"), String.class);
            list(cloud, data, "faceRecords").removeIf(r -> ids.contains(((JSONObject) r).getString("id")));
            return true;
        });
        cloud.on("thing.m.ipc.face.candidate.list", data -> list(cloud, data, "faceCandidates"));
        cloud.on("thing.m.ipc.face.candidate.handle", data -> {
            JSONArray candidates = list(cloud, data, "faceCandidates");
            JSONObject candidate = null;
            for (Object c : candidates) {
                if (((JSONObject) c).getLongValue("id") == data.getLongValue("candidateId")) candidate = (JSONObject) c;
            }
            if (candidate == null) throw new SmartCloudStandIn.CloudError("FACE_NOT_EXIST", "no waiting face " + data.getString("candidateId"));
            candidates.remove(candidate);
            if (data.getBooleanValue("agree")) {
                JSONArray faces = list(cloud, data, "faces");
                long id = 1;
                for (Object face : faces) id = Math.max(id, ((JSONObject) face).getLongValue("id") + 1);
                JSONObject person = new JSONObject();
                person.put("id", id);
                person.put("path", candidate.getString("path"));
                person.put("encryption", candidate.getString("encryption"));
                faces.add(person);
            }
            return true;
        });
    }

    /** The camera record's list of that name (made empty when it has none). */
    private static JSONArray list(SmartCloudStandIn cloud, JSONObject data, String name) {
        JSONObject device = cloud.findDevice(data.getString("devId"));
        if (device == null) throw new SmartCloudStandIn.CloudError("DEVICE_NOT_EXIST", "no device " + data.getString("devId"));
        JSONArray list = device.getJSONArray(name);
        if (list == null) device.put(name, list = new JSONArray());
        return list;
    }

    private static JSONObject person(SmartCloudStandIn cloud, JSONObject data, long faceId) {
        for (Object face : list(cloud, data, "faces")) {
            if (((JSONObject) face).getLongValue("id") == faceId) return (JSONObject) face;
        }
        throw new SmartCloudStandIn.CloudError("FACE_NOT_EXIST", "no face " + faceId);
    }
}
