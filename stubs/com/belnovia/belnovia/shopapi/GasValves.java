// Stand-in for the shop backend's gas valve calls of the smart box service (the /user/v1/box/device/ calls behind
// SmartDeviceApi; part of ShopApiStandIn, which can't be had) and for the gas valve and its alarm behind it (a
// device: plain stand-in). A valve is known by the device id the app names it with and bound to a user; it
// reports its state, and a close command closes it.
package com.belnovia.belnovia.shopapi;

import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public final class GasValves {

    /** valve_status values the valve reports. */
    public static final int OPEN = 0, FAULT = 1, CLOSED = 2;

    /** device id -> the valve: {solenoid_valve_link_status, valve_status, ..., owner}. */
    public final Map<String, JSONObject> valves = new LinkedHashMap<>();

    GasValves() {
    }

    /** A linked, open valve with its alarm online and everything normal, bound to this user. */
    public synchronized JSONObject addValve(String deviceId, String owner) {
        JSONObject valve = new JSONObject(new LinkedHashMap<>());
        valve.put("solenoid_valve_link_status", 0);
        valve.put("valve_status", OPEN);
        valve.put("valve_battery_status", 0);
        valve.put("alarm_link_status", 0);
        valve.put("alarm_battery_status", 0);
        valve.put("ch4_alarm_status", 0);
        valve.put("co_alarm_status", 0);
        valve.put("humidity", 45);
        valve.put("temperature", 22);
        valve.put("owner", owner);
        valves.put(deviceId, valve);
        return valve;
    }

    private JSONObject valveOf(String owner, JSONObject body) {
        JSONObject valve = valves.get(String.valueOf(body.getString("device_id")));
        if (valve == null || !owner.equals(valve.getString("owner"))) {
            throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "设备未绑定");
        }
        return valve;
    }

    void addRoutes(Map<String, Function<JSONObject, Object>> routes, Supplier<String> user) {
        routes.put("/user/v1/box/device/getstatus", body -> {
            String owner = user.get();
            synchronized (this) {
                JSONObject item = new JSONObject(new LinkedHashMap<>(valveOf(owner, body)));
                item.remove("owner");
                return item;
            }
        });
        routes.put("/user/v1/box/device/valveoff", body -> {
            String owner = user.get();
            synchronized (this) {
                JSONObject valve = valveOf(owner, body);
                if (valve.getIntValue("valve_status") == FAULT) {
                    throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "电磁阀故障");
                }
                valve.put("valve_status", CLOSED);
                return new JSONObject();
            }
        });
        routes.put("/user/v1/box/device/refreshStatus", body -> {
            String owner = user.get();
            synchronized (this) {
                valveOf(owner, body);
                return new JSONObject();
            }
        });
    }
}
