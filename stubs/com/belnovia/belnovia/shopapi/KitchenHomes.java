// Stand-in for the shop backend's smart kitchen service (the iotsk/ calls behind SmartKitchenApi;
// part of ShopApiStandIn, which can't be had). It keeps the kitchen homes with their rooms and
// kitchen devices; a tourist (touristMode 1) is shown the demo devices (virtually 1) of a home.
package com.belnovia.belnovia.shopapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.function.Function;

public final class KitchenHomes {

    /** homes: {homeId, homeName, tyHomeId, userRole, isShare} */
    public final JSONArray homes = new JSONArray();
    /** rooms: {roomCode, roomName, tyRoomId, homeId} */
    public final JSONArray rooms = new JSONArray();
    /** devices: {deviceId, equName, equType, roomName, roomCode, homeId, deviceSource, online, virtually} */
    public final JSONArray devices = new JSONArray();

    KitchenHomes() {
        homes.add(home("1001", "我的厨房"));
        rooms.add(room("R1", "厨房", "1001"));
        rooms.add(room("R2", "阳台", "1001"));
        devices.add(device("D1", "厨房燃气灶", "73", "厨房", "R1", "1001", 1));
        devices.add(device("D2", "厨房油烟机", "74", "厨房", "R1", "1001", 1));
        devices.add(device("D3", "阳台热水器", "75", "阳台", "R2", "1001", 1));
        devices.add(device("D4", "体验燃气灶", "73", "厨房", "R1", "1001", 1));
        devices.getJSONObject(3).put("virtually", 1);
    }

    private static JSONObject home(String id, String name) {
        JSONObject home = new JSONObject();
        home.put("homeId", id);
        home.put("homeName", name);
        home.put("userRole", 0);
        home.put("isShare", 0);
        return home;
    }

    private static JSONObject room(String code, String name, String homeId) {
        JSONObject room = new JSONObject();
        room.put("roomCode", code);
        room.put("roomName", name);
        room.put("homeId", homeId);
        return room;
    }

    private static JSONObject device(String id, String name, String equType, String roomName, String roomCode,
                                     String homeId, int online) {
        JSONObject device = new JSONObject();
        device.put("deviceId", id);
        device.put("equName", name);
        device.put("equType", equType);
        device.put("roomName", roomName);
        device.put("roomCode", roomCode);
        device.put("homeId", homeId);
        device.put("online", online);
        device.put("virtually", 0);
        return device;
    }

    void addRoutes(Map<String, Function<JSONObject, Object>> routes) {
        // The user's gas accounts to bind (none held here), and the gateway first-bind check on the same path.
        routes.put("/iotsk/iot/sk/v1/user/cooperate/list", body -> {
            JSONObject data = new JSONObject();
            data.put("isFirst", 0);
            data.put("subsCodeList", new JSONArray());
            return data;
        });
        routes.put("/iotsk/iot/sk/v1/user/getSessionState", body -> {
            JSONObject data = new JSONObject();
            data.put("value", "1");
            return data;
        });
        routes.put("/iotsk/iot/sk/v1/home/list", body -> {
            JSONObject data = new JSONObject();
            data.put("homeList", homes);
            return data;
        });
        routes.put("/iotsk/iot/sk/v1/home/room/list", body -> {
            JSONArray found = new JSONArray();
            for (Object room : rooms) {
                if (body.getString("homeId").equals(((JSONObject) room).getString("homeId"))) found.add(room);
            }
            JSONObject data = new JSONObject();
            data.put("roomList", found);
            return data;
        });
        // The devices of a home (homeId), or of one room (roomCode); a tourist gets the demo devices.
        routes.put("/iotsk/iot/sk/v1/home/device/list", body -> {
            int virtually = body.getIntValue("touristMode") == 1 ? 1 : 0;
            String roomCode = body.getString("roomCode");
            JSONArray found = new JSONArray();
            for (Object item : devices) {
                JSONObject device = (JSONObject) item;
                if (device.getString("homeId").equals(body.getString("homeId"))
                        && device.getIntValue("virtually") == virtually
                        && (roomCode == null || roomCode.isEmpty() || roomCode.equals(device.getString("roomCode")))) {
                    found.add(device);
                }
            }
            JSONObject data = new JSONObject();
            data.put("deviceList", found);
            return data;
        });
    }
}
