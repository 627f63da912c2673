// Stand-in for the shop backend's kitchen gateway binding (the iotsk/ aqara configure-network calls behind
// GatewayApi and the device location and name calls behind SmartKitchenApi; part of ShopApiStandIn, which can't be
// had) and for the gateways themselves (devices: plain stand-in). The service hands out bind keys; a gateway that
// joins with the last key handed out counts as bound to it; a located gateway is added to the kitchen home's
// devices, where it can be renamed.
package com.belnovia.belnovia.shopapi;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.function.Function;

public final class KitchenGateways {

    /** bind key -> the id (did) of the gateway that joined with it */
    public final Map<String, String> joined = new java.util.LinkedHashMap<>();
    /** device id -> {siteId, deviceType, lon, lat, homeId} as the app reported it */
    public final Map<String, JSONObject> locations = new java.util.LinkedHashMap<>();
    private final KitchenHomes kitchen;
    private String lastKey;
    private int nextKey = 1;

    KitchenGateways(KitchenHomes kitchen) {
        this.kitchen = kitchen;
    }

    /** A gateway comes online with the bind key the phone passed to it (the last one handed out); false if none was. */
    public synchronized boolean gatewayJoins(String did) {
        if (lastKey == null) return false;
        joined.put(lastKey, did);
        return true;
    }

    void addRoutes(Map<String, Function<JSONObject, Object>> routes) {
        routes.put("/iotsk/iot/sk/v1/aqara/configure/network/bindKey", body -> {
            synchronized (this) {
                lastKey = "BK" + nextKey++;
                JSONObject data = new JSONObject();
                data.put("bindKey", lastKey);
                return data;
            }
        });
        routes.put("/iotsk/iot/sk/v1/aqara/configure/network/bindStatus", body -> {
            String did = joined.get(body.getString("bindKey"));
            if (did == null) throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "网关尚未连接");
            JSONObject data = new JSONObject();
            data.put("code", 0);
            data.put("parentDid", did);
            data.put("state", 1);
            return data;
        });
        routes.put("/iotsk/iot/sk/v1/home/device/3rd/updateLocation", body -> {
            JSONObject location = new JSONObject(new java.util.LinkedHashMap<>(body));
            location.remove("token");
            locations.put(body.getString("deviceId"), location);
            if (find(body.getString("deviceId")) == null) {
                JSONObject device = new JSONObject();
                device.put("deviceId", body.getString("deviceId"));
                device.put("equName", body.getString("deviceId"));
                device.put("equType", body.getString("deviceType"));
                device.put("homeId", body.getString("homeId"));
                device.put("roomName", "");
                device.put("roomCode", "");
                device.put("deviceSource", 1);
                device.put("online", 1);
                device.put("virtually", 0);
                kitchen.devices.add(device);
            }
            return new JSONObject();
        });
        routes.put("/iotsk/iot/sk/v1/home/device/update", body -> {
            JSONObject device = find(body.getString("deviceId"));
            if (device == null) throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "设备不存在");
            device.put("equName", body.getString("equName"));
            return new JSONObject();
        });
    }

    private JSONObject find(String deviceId) {
        for (Object item : kitchen.devices) {
            if (((JSONObject) item).getString("deviceId").equals(deviceId)) return (JSONObject) item;
        }
        return null;
    }
}
