package com.calverex.smart.cloud;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the smart-home cloud's gateway migration (beside SmartCloudStandIn, which creates
 * it): a gateway's sub-devices (devices whose parentDevId is the gateway) move to another gateway
 * of the same home and category. The cloud offers those gateways, records the migration asked for
 * (source, target, the sub-devices) and carries it through its steps, one step each time its state
 * is asked (device config, device data, OS config); at the last step the sub-devices hang on the
 * target gateway and the migration has succeeded.
 */
public final class GatewayMigrationCloud {

    static final String[] STEPS = {"DEVICE_CONFIG_INIT", "DEVICE_DATA_INIT", "OS_CONFIG_INIT", "SUCCESS"};

    private final SmartCloudStandIn mCloud;
    /** source gateway id -> {sourceGwId, targetGwId, targetGwName, transferStatus, subDevices} */
    private final Map<String, JSONObject> mMigrations = new ConcurrentHashMap<>();

    GatewayMigrationCloud(SmartCloudStandIn cloud) {
        mCloud = cloud;
        cloud.on("thing.m.transfer.gw.enable", data -> !targets(data.getString("gwId")).isEmpty());
        cloud.on("thing.m.transfer.gw.enable.list", data -> {
            JSONArray ids = new JSONArray();
            for (Object target : targets(data.getString("gwId"))) ids.add(((JSONObject) target).getString("devId"));
            return ids;
        });
        cloud.on("thing.m.transfer.gw", data -> {
            String sourceGwId = data.getString("sourcesGwId");
            String code = data.getString("snOrGwId");
            JSONObject target = null;
            for (Object candidate : targets(sourceGwId)) {
                JSONObject gateway = (JSONObject) candidate;
                if (code != null && (code.equals(gateway.getString("devId")) || code.equals(gateway.getString("sn")))) target = gateway;
            }
            if (target == null) throw new SmartCloudStandIn.CloudError("TRANSFER_TARGET_INVALID", "no gateway " + code + " can take the sub-devices");
            JSONObject migration = new JSONObject();
            migration.put("sourceGwId", sourceGwId);
            migration.put("targetGwId", target.getString("devId"));
            migration.put("targetGwName", target.getString("name"));
            migration.put("transferStatus", STEPS[0]);
            JSONArray subDevices = new JSONArray();
            for (Object device : devicesOfHome(sourceGwId)) {
                if (sourceGwId.equals(((JSONObject) device).getString("parentDevId"))) subDevices.add(((JSONObject) device).getString("devId"));
            }
            migration.put("subDevices", subDevices);
            mMigrations.put(sourceGwId, migration);
            return state(migration);
        });
        cloud.on("thing.m.transfer.gw.status", data -> {
            String gwId = data.getString("gwId");
            if (mCloud.findDevice(gwId) == null) throw new SmartCloudStandIn.CloudError("DEVICE_NOT_EXIST", "no device " + gwId);
            JSONObject migration = mMigrations.get(gwId);
            if (migration == null) {
                JSONObject none = new JSONObject();
                none.put("transferStatus", "NONE");
                none.put("sourceGwId", gwId);
                return none;
            }
            JSONObject answer = state(migration);
            step(migration);
            return answer;
        });
    }

    /** The migration recorded for this source gateway, or null. */
    public JSONObject migrationOf(String sourceGwId) {
        return mMigrations.get(sourceGwId);
    }

    /** Takes the migration one step on; the last step moves the sub-devices to the target. */
    private void step(JSONObject migration) {
        String status = migration.getString("transferStatus");
        for (int i = 0; i < STEPS.length - 1; i++) {
            if (STEPS[i].equals(status)) {
                migration.put("transferStatus", STEPS[i + 1]);
                if (i + 1 == STEPS.length - 1) {
                    for (Object devId : migration.getJSONArray("subDevices")) {
                        JSONObject device = mCloud.findDevice((String) devId);
                        if (device != null) device.put("parentDevId", migration.getString("targetGwId"));
                    }
                }
                return;
            }
        }
    }

    private static JSONObject state(JSONObject migration) {
        JSONObject answer = new JSONObject();
        answer.put("transferStatus", migration.getString("transferStatus"));
        answer.put("sourceGwId", migration.getString("sourceGwId"));
        answer.put("targetGwId", migration.getString("targetGwId"));
        answer.put("targetGwName", migration.getString("targetGwName"));
        return answer;
    }

    /** The other gateways of the gateway's home with its category; none for an unknown device or a sub-device. */
    private JSONArray targets(String gwId) {
        JSONArray targets = new JSONArray();
        JSONObject gateway = mCloud.findDevice(gwId);
        if (gateway == null) throw new SmartCloudStandIn.CloudError("DEVICE_NOT_EXIST", "no device " + gwId);
        if (gateway.getString("parentDevId") != null || gateway.getString("category") == null) return targets;
        for (Object candidate : devicesOfHome(gwId)) {
            JSONObject device = (JSONObject) candidate;
            if (!gwId.equals(device.getString("devId")) && device.getString("parentDevId") == null
                    && gateway.getString("category").equals(device.getString("category"))) {
                targets.add(device);
            }
        }
        return targets;
    }

    private JSONArray devicesOfHome(String devId) {
        for (JSONObject home : mCloud.homes()) {
            JSONArray devices = home.getJSONArray("deviceList");
            if (devices == null) continue;
            for (Object device : devices) {
                if (devId.equals(((JSONObject) device).getString("devId"))) return devices;
            }
        }
        return new JSONArray();
    }
}
