// Stand-in for the shop backend's kitchen device records and device management (the iotsk/ calls behind
// SmartKitchenApi for a device's operation log, its accumulated running time, checking a scanned device code, moving
// a device to a room and deleting it, the device bind call behind RangeHoodApi, and the aqara supportGateway call
// behind GatewayApi that lists the home's gateways; part of ShopApiStandIn, which can't be had). It keeps what each
// device did, as the devices report it, and changes the kitchen home's devices as the app asks.
package com.belnovia.belnovia.shopapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public final class KitchenDeviceRecords {

    /** device id -> operations {event, operationType, operationDate}, newest first. */
    public final Map<String, JSONArray> operations = new HashMap<>();
    /** device id -> {accRunTime (minutes), accRunCount (runs of each burner, comma separated)}. */
    public final Map<String, JSONObject> runTimes = new HashMap<>();
    /** device code (as its QR code reads) -> {assetModel, productModel, paringType} of the device it names. */
    public final Map<String, JSONObject> deviceCodes = new HashMap<>();
    private final KitchenHomes kitchen;

    KitchenDeviceRecords(KitchenHomes kitchen) {
        this.kitchen = kitchen;
    }

    /** A device reports an operation: what was done, by whom or what (type), when. */
    public synchronized void operated(String deviceId, String type, String event, String date) {
        JSONObject operation = new JSONObject();
        operation.put("event", event);
        operation.put("operationType", type);
        operation.put("operationDate", date);
        operations.computeIfAbsent(deviceId, k -> new JSONArray()).add(0, operation);
    }

    /** A device reports a run of so many minutes; burner is its index among the device's burners. */
    public synchronized void ran(String deviceId, int burner, int minutes) {
        JSONObject total = runTimes.computeIfAbsent(deviceId, k -> new JSONObject());
        total.put("accRunTime", String.valueOf(total.getIntValue("accRunTime") + minutes));
        String[] counts = total.getString("accRunCount") == null ? new String[0] : total.getString("accRunCount").split(",");
        String[] next = java.util.Arrays.copyOf(counts, Math.max(counts.length, burner + 1));
        for (int i = 0; i < next.length; i++) if (next[i] == null) next[i] = "0";
        next[burner] = String.valueOf(Integer.parseInt(next[burner]) + 1);
        total.put("accRunCount", String.join(",", next));
    }

    private JSONObject device(String deviceId) {
        for (Object item : kitchen.devices) {
            if (((JSONObject) item).getString("deviceId").equals(deviceId)) return (JSONObject) item;
        }
        throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "设备不存在");
    }

    void addRoutes(Map<String, Function<JSONObject, Object>> routes) {
        routes.put("/iotsk/iot/sk/v1/home/device/operatelog", body -> {
            synchronized (this) {
                JSONArray all = operations.getOrDefault(body.getString("deviceId"), new JSONArray());
                int size = Math.max(1, body.getIntValue("pageSize"));
                int from = Math.min(all.size(), (Math.max(1, body.getIntValue("page")) - 1) * size);
                JSONObject data = new JSONObject();
                data.put("list", new JSONArray(all.subList(from, Math.min(all.size(), from + size))));
                data.put("total", all.size());
                return data;
            }
        });
        routes.put("/iotsk/iot/sk/v1/home/device/getAccTime", body -> {
            synchronized (this) {
                device(body.getString("deviceId"));
                JSONObject total = runTimes.getOrDefault(body.getString("deviceId"), new JSONObject());
                JSONObject data = new JSONObject();
                data.put("accRunTime", total.getString("accRunTime") == null ? "0" : total.getString("accRunTime"));
                data.put("accRunCount", total.getString("accRunCount") == null ? "0" : total.getString("accRunCount"));
                return data;
            }
        });
        // type 1 puts the devices in the room; without a type they leave it.
        routes.put("/iotsk/iot/sk/v1/home/room/device/batchadd", body -> {
            synchronized (kitchen) {
                String roomName = "";
                for (Object room : kitchen.rooms) {
                    if (((JSONObject) room).getString("roomCode").equals(body.getString("roomCode"))) {
                        roomName = ((JSONObject) room).getString("roomName");
                    }
                }
                if (body.getIntValue("type") == 1 && roomName.isEmpty()) {
                    throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "房间不存在");
                }
                for (Object id : body.getJSONArray("deviceList")) {
                    JSONObject device = device(String.valueOf(id));
                    device.put("roomCode", body.getIntValue("type") == 1 ? body.getString("roomCode") : "");
                    device.put("roomName", body.getIntValue("type") == 1 ? roomName : "");
                }
                return new JSONObject();
            }
        });
        // The gateways of the home (located as type "L") that its sub-devices can join, with their online state.
        routes.put("/iotsk/iot/sk/v1/aqara/configure/network/supportGateway", body -> {
            synchronized (kitchen) {
                JSONArray gateways = new JSONArray();
                for (Object item : kitchen.devices) {
                    JSONObject device = (JSONObject) item;
                    if (!"L".equals(device.getString("equType")) || !device.getString("homeId").equals(body.getString("homeId"))) continue;
                    JSONObject gateway = new JSONObject();
                    gateway.put("model", device.getString("model"));
                    gateway.put("state", String.valueOf(device.getIntValue("online")));
                    gateway.put("did", device.getString("deviceId"));
                    gateway.put("deviceName", device.getString("equName"));
                    gateway.put("roomId", device.getString("roomCode"));
                    gateways.add(gateway);
                }
                JSONObject data = new JSONObject();
                data.put("gateways", gateways);
                return data;
            }
        });
        routes.put("/iotsk/iot/sk/v1/home/device/scVerification", body -> {
            JSONObject device = deviceCodes.get(body.getString("equStr"));
            if (device == null) throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "设备码无效");
            return device;
        });
        // A device put on the network joins the home, in no room yet; bound again, it takes the new name.
        routes.put("/iotsk/iot/sk/v1/home/device/bind", body -> {
            synchronized (kitchen) {
                JSONObject device = null;
                for (Object item : kitchen.devices) {
                    if (((JSONObject) item).getString("deviceId").equals(body.getString("deviceId"))) device = (JSONObject) item;
                }
                if (device == null) {
                    device = new JSONObject();
                    device.put("deviceId", body.getString("deviceId"));
                    device.put("roomName", "");
                    device.put("roomCode", "");
                    device.put("deviceSource", 1);
                    device.put("online", 1);
                    device.put("virtually", 0);
                    kitchen.devices.add(device);
                }
                device.put("equName", body.getString("equName"));
                device.put("equType", body.getString("equType"));
                device.put("homeId", body.getString("homeId"));
                JSONObject data = new JSONObject();
                data.put("deviceId", device.getString("deviceId"));
                return data;
            }
        });
        routes.put("/iotsk/iot/sk/v1/home/device/delete", body -> {
            synchronized (kitchen) {
                kitchen.devices.remove(device(body.getString("deviceId")));
                return new JSONObject();
            }
        });
    }
}
