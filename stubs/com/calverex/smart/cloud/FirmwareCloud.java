package com.calverex.smart.cloud;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Stands in for the smart-home cloud's firmware upgrade calls (beside SmartCloudStandIn, which
 * registers them) and for the devices that take the upgrade: a device record's firmwares
 * ({type, currentVersion, version}) are what the device reports; a firmware whose offered version
 * differs from the one the device runs has a new version (status 1), else it is the latest (0).
 * Asked to upgrade, an online device takes the firmware step by step, each report further on
 * (upgrading, 2), and then runs the new version (done, 3).
 */
final class FirmwareCloud {

    private FirmwareCloud() {
    }

    /** How far a device gets each time it is asked how its upgrade goes. */
    private static final int STEP = 50;

    static void register(SmartCloudStandIn cloud) {
        // The device's firmwares as it reports them, with the version the cloud offers.
        cloud.on("thing.m.device.upgrade.info", data -> firmwareInfo(device(cloud, data.getString("devId"))));
        // The upgrade asked for: the online device starts taking the firmware of that type.
        cloud.on("thing.m.device.upgrade.confirm", data -> {
            JSONObject device = device(cloud, data.getString("devId"));
            if (!device.getBooleanValue("isOnline")) throw new SmartCloudStandIn.CloudError("DEVICE_OFFLINE", "device is offline");
            JSONObject firmware = firmware(device, data.getIntValue("type"));
            if (firmware.getString("version").equals(firmware.getString("currentVersion"))) {
                throw new SmartCloudStandIn.CloudError("NO_NEW_VERSION", "the firmware is the latest");
            }
            firmware.put("upgrading", true);
            firmware.put("progress", 0);
            return true;
        });
        // The device's report on its upgrade: each report it has got further; when done it runs the new version.
        cloud.on("thing.m.device.upgrade.status", data -> {
            JSONObject device = device(cloud, data.getString("devId"));
            JSONArray firmwares = device.getJSONArray("firmwares");
            JSONObject answer = new JSONObject();
            for (int i = 0; firmwares != null && i < firmwares.size(); i++) {
                JSONObject firmware = firmwares.getJSONObject(i);
                if (!firmware.getBooleanValue("upgrading")) continue;
                int progress = Math.min(100, firmware.getIntValue("progress") + STEP);
                firmware.put("progress", progress);
                answer.put("type", firmware.getIntValue("type"));
                answer.put("progress", progress);
                answer.put("upgradeStatus", 2);
                if (progress == 100) {
                    firmware.put("currentVersion", firmware.getString("version"));
                    firmware.put("upgrading", false);
                    answer.put("upgradeStatus", 3);
                }
                return answer;
            }
            answer.put("upgradeStatus", 0);
            return answer;
        });
        cloud.on("thing.m.device.upgrade.cancel", data -> {
            firmware(device(cloud, data.getString("devId")), data.getIntValue("type")).put("upgrading", false);
            return true;
        });
        cloud.on("thing.m.device.upgrade.warning.confirm", data -> true);
        cloud.on("thing.m.device.upgrade.auto.switch.get", data -> device(cloud, data.getString("devId")).getIntValue("autoUpgrade"));
        cloud.on("thing.m.device.upgrade.auto.switch.set", data -> {
            device(cloud, data.getString("devId")).put("autoUpgrade", data.getIntValue("switch"));
            return true;
        });
        // The home's devices that have a new firmware.
        cloud.on("m.life.device.upgrade.list", data -> {
            JSONObject home = cloud.findHome(data.getLongValue("gid"));
            JSONArray list = new JSONArray();
            JSONArray devices = home == null ? null : home.getJSONArray("deviceList");
            for (int i = 0; devices != null && i < devices.size(); i++) {
                JSONObject device = devices.getJSONObject(i);
                JSONArray upgradeList = firmwareInfo(device);
                boolean newVersion = false;
                for (int j = 0; j < upgradeList.size(); j++) newVersion |= upgradeList.getJSONObject(j).getIntValue("upgradeStatus") != 0;
                if (!newVersion) continue;
                JSONObject entry = new JSONObject();
                entry.put("devId", device.getString("devId"));
                entry.put("name", device.getString("name"));
                entry.put("upgradeList", upgradeList);
                list.add(entry);
            }
            JSONObject answer = new JSONObject();
            answer.put("status", true);
            answer.put("list", list);
            return answer;
        });
    }

    private static JSONObject device(SmartCloudStandIn cloud, String devId) {
        JSONObject device = cloud.findDevice(devId);
        if (device == null) throw new SmartCloudStandIn.CloudError("DEVICE_NOT_EXIST", "no device " + devId);
        return device;
    }

    private static JSONObject firmware(JSONObject device, int type) {
        JSONArray firmwares = device.getJSONArray("firmwares");
        for (int i = 0; firmwares != null && i < firmwares.size(); i++) {
            if (firmwares.getJSONObject(i).getIntValue("type") == type) return firmwares.getJSONObject(i);
        }
        throw new SmartCloudStandIn.CloudError("FIRMWARE_NOT_EXIST", "no firmware of type " + type);
    }

    /** Status 2 while the device upgrades, 1 when the offered version differs from the one it runs, else 0. */
    private static JSONArray firmwareInfo(JSONObject device) {
        JSONArray firmwares = device.getJSONArray("firmwares");
        JSONArray answer = new JSONArray();
        for (int i = 0; firmwares != null && i < firmwares.size(); i++) {
            JSONObject firmware = firmwares.getJSONObject(i);
            JSONObject info = new JSONObject();
            info.put("type", firmware.getIntValue("type"));
            info.put("currentVersion", firmware.getString("currentVersion"));
            info.put("version", firmware.getString("version"));
            info.put("upgradeStatus", firmware.getBooleanValue("upgrading") ? 2
                    : firmware.getString("version").equals(firmware.getString("currentVersion")) ? 0 : 1);
            info.put("desc", firmware.getString("desc"));
            answer.add(info);
        }
        return answer;
    }
}
