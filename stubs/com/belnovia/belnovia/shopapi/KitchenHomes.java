// Stand-in for the shop backend's smart kitchen service (the iotsk/ calls behind SmartKitchenApi;
// part of ShopApiStandIn, which can't be had). It keeps the kitchen homes with their rooms and
// kitchen devices; a tourist (touristMode 1) is shown the demo devices (virtually 1) of a home. It also keeps the
// gas meters' and gas alarms' details, usage by day and month, alarms and each alarm's gas concentration readings,
// the gas accounts bound to each home, the homes whose first binding (of the user's gas accounts) was offered, the
// range hoods' states and air-change schedules, the life scenes turned on in each home, the current weather and
// whether running reports are open.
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
        device.put("productModel", "1");
        return device;
    }

    /** Gas meters and gas alarms by device id: valve, battery, balance, usage and the alarm's details. */
    public final Map<String, JSONObject> gasDevices = new java.util.HashMap<>();
    /** device id -> usage by day (type 1) and by month (type 2): [{usageDate, usage}], oldest first. */
    public final Map<String, JSONArray> dailyUsage = new java.util.HashMap<>();
    public final Map<String, JSONArray> monthlyUsage = new java.util.HashMap<>();
    /** device id -> alarms [{imei, eventTime, eventInfo}]. */
    public final Map<String, JSONArray> alarmLogs = new java.util.HashMap<>();
    /** device id -> an alarm's time (its eventTime) -> the gas concentration readings of that alarm [{time, value}]. */
    public final Map<String, Map<String, JSONArray>> concentrationLogs = new java.util.HashMap<>();
    /** home id -> the life scenes turned on in the home: "gas_alarm" (gas alarm linkage), "smoke" (smoke linkage). */
    public final Map<String, java.util.Set<String>> scenes = new java.util.HashMap<>();

    private static JSONObject entry(String k1, Object v1, String k2, Object v2) {
        JSONObject json = new JSONObject();
        json.put(k1, v1);
        json.put(k2, v2);
        return json;
    }

    /** Adds a usage reading of a gas meter: type 1 a day's, type 2 a month's. */
    public void usage(String deviceId, int type, String date, String usage) {
        (type == 1 ? dailyUsage : monthlyUsage).computeIfAbsent(deviceId, k -> new JSONArray()).add(entry("usageDate", date, "usage", usage));
    }

    /** Logs an alarm (type 1) or a fault (type 2) of a gas alarm and the concentration it read. */
    public void alarm(String deviceId, int type, String time, String info, String concentration) {
        JSONObject alarm = entry("eventTime", time, "eventInfo", info);
        alarm.put("imei", deviceId);
        alarm.put("type", String.valueOf(type));
        alarmLogs.computeIfAbsent(deviceId, k -> new JSONArray()).add(alarm);
        reading(deviceId, time, time, concentration);
    }

    /** Adds a gas concentration reading (a number, in %LEL) of the alarm logged at alarmTime. */
    public void reading(String deviceId, String alarmTime, String time, String concentration) {
        concentrationLogs.computeIfAbsent(deviceId, k -> new java.util.HashMap<>())
                .computeIfAbsent(alarmTime, k -> new JSONArray()).add(entry("time", time, "value", concentration));
    }

    private static Object listOf(JSONArray list) {
        JSONObject data = new JSONObject();
        data.put("list", list == null ? new JSONArray() : list);
        data.put("total", list == null ? 0 : list.size());
        return data;
    }

    /** range hood device id -> its state as the hood reports it (fan, light, air volume, online). */
    public final Map<String, JSONObject> hoodStates = new java.util.HashMap<>();
    /** range hood device id -> its air-change schedule: jobType 1 holiday, 2 cooking peaks, 3 new house, 4 one key. */
    public final Map<String, JSONObject> airChanges = new java.util.HashMap<>();

    private JSONObject hood(String deviceId) {
        return hoodStates.computeIfAbsent(deviceId, id -> {
            JSONObject state = entry("deviceId", id, "deviceStatus", 1);
            state.put("chouYanJiState", "0");
            state.put("zhaoMingState", "0");
            state.put("fengLiang", "1");
            state.put("moShi", "0");
            return state;
        });
    }

    /** Keeps a schedule the app set for a hood: the form's fields without the session's, and its job type. */
    private Function<JSONObject, Object> airChange(int jobType) {
        return body -> {
            JSONObject schedule = new JSONObject(new java.util.LinkedHashMap<>(body));
            schedule.remove("token");
            schedule.remove("site_id");
            schedule.put("jobType", jobType);
            airChanges.put(body.getString("deviceId"), schedule);
            return new JSONObject();
        };
    }

    /** The user's gas accounts by account number (subsCode): {subsCode, subsName, meterList, alarmList}, the lists
     * holding the account's meters and alarms as the gas list shows them ({deviceId, name, equType, ...}). */
    public final Map<String, JSONObject> gasAccounts = new java.util.LinkedHashMap<>();
    /** Kitchen home ids whose first binding was offered: the user's gas accounts offered to bind to it, bound or not
     * (the app binds them only from such an offer). */
    public final java.util.Set<String> firstBinds = new java.util.HashSet<>();
    /** kitchen home id -> the gas accounts (subsCode) bound to it. */
    public final Map<String, java.util.List<String>> gasBindings = new java.util.HashMap<>();
    /** The weather where the user is: {currentWeather: {temp, condition, humidity, ...}, airQuality}; none held by default. */
    public JSONObject weather = new JSONObject();
    /** Whether the devices' running reports are open (1) to the user. */
    public int runningReportsOpen;

    /** Whether a gas account has the meter or alarm of this id. */
    private static boolean holds(JSONObject account, String deviceId) {
        if (account == null) return false;
        for (String list : new String[]{"meterList", "alarmList"}) {
            for (Object device : account.getJSONArray(list) == null ? new JSONArray() : account.getJSONArray(list)) {
                if (deviceId.equals(((JSONObject) device).getString("deviceId"))) return true;
            }
        }
        return false;
    }

    /** Sets one of a hood's state fields to the number the app sent in the given form field. */
    private Function<JSONObject, Object> hoodSets(String field, String formField) {
        return body -> {
            hood(body.getString("deviceId")).put(field, String.valueOf(body.getIntValue(formField)));
            return new JSONObject();
        };
    }

    /** kitchen home id -> the smart-home cloud accounts (uid) linked to it. */
    public final Map<String, java.util.List<String>> cloudAccounts = new java.util.HashMap<>();

    /** Home invitations waiting for the user's answer. */
    public final KitchenInvitations invitations = new KitchenInvitations(this);

    /** Kitchen gateways being bound, and the devices' reported locations. */
    public final KitchenGateways gateways = new KitchenGateways(this);

    /** Gas cookers and water heaters controlled remotely. */
    public final KitchenAppliances appliances = new KitchenAppliances(this);

    /** The devices' operation logs and running times; devices moved between rooms and deleted. */
    public final KitchenDeviceRecords records = new KitchenDeviceRecords(this);

    void addRoutes(Map<String, Function<JSONObject, Object>> routes) {
        invitations.addRoutes(routes);
        gateways.addRoutes(routes);
        appliances.addRoutes(routes);
        records.addRoutes(routes);
        routes.put("/iotsk/iot/sk/v1/remote/get/loop/readState", body -> hood(body.getString("deviceId")));
        // isOpen: 4 both scenes on, 0 the gas alarm's, 1 the smoke one's, 6 none.
        routes.put("/iotsk/iot/sk/v1/remote/scene/get/isOpenScene", body -> {
            java.util.Set<String> on = scenes.getOrDefault(body.getString("home_id"), new java.util.HashSet<>());
            boolean gasAlarm = on.contains("gas_alarm");
            boolean smoke = on.contains("smoke");
            return entry("isOpen", gasAlarm && smoke ? 4 : gasAlarm ? 0 : smoke ? 1 : 6, "home_id", body.getString("home_id"));
        });
        routes.put("/iotsk/iot/sk/v1/remote/set/loop/operateState", hoodSets("chouYanJiState", "chouYanJiState"));
        routes.put("/iotsk/iot/sk/v1/remote/set/loop/operateLighting", hoodSets("zhaoMingState", "zhaoMing"));
        routes.put("/iotsk/iot/sk/v1/remote/set/loop/operateAirVolume", hoodSets("fengLiang", "fengLiang"));
        routes.put("/iotsk/iot/sk/v1/remote/set/loop/operateAirChange", hoodSets("moShi", "moShi"));
        routes.put("/iotsk/iot/sk/v1/remote/get/loopAirChange/getAirChangeInfo",
                body -> airChanges.getOrDefault(body.getString("deviceId"), new JSONObject()));
        routes.put("/iotsk/iot/sk/v1/remote/set/loopAirChange/holiday", airChange(1));
        routes.put("/iotsk/iot/sk/v1/remote/set/loopAirChange/peak", airChange(2));
        routes.put("/iotsk/iot/sk/v1/remote/set/loopAirChange/newHouse", airChange(3));
        routes.put("/iotsk/iot/sk/v1/remote/set/loopAirChange/oneKey", airChange(4));
        routes.put("/iotsk/iot/sk/v1/remote/set/loopAirChange/delAirChangeInfo", body -> {
            airChanges.remove(body.getString("deviceId"));
            return new JSONObject();
        });
        // Links the user's cloud account to a kitchen home; answers the home with the cloud home it is linked to.
        routes.put("/iotsk/iot/sk/v1/user/cooperate/create", body -> {
            for (Object item : homes) {
                JSONObject home = (JSONObject) item;
                if (home.getString("homeId").equals(body.getString("homeId"))) {
                    cloudAccounts.computeIfAbsent(home.getString("homeId"), k -> new java.util.ArrayList<>()).add(body.getString("uid"));
                    return home;
                }
            }
            throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "家庭不存在");
        });
        routes.put("/iotsk/iot/sk/v1/home/device/gas/deviceInfo", body -> {
            JSONObject device = gasDevices.get(body.getString("deviceId"));
            if (device == null) throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "设备不存在");
            return device;
        });
        routes.put("/iotsk/iot/sk/v1/gas/meter/statistics/usage", body ->
                listOf((body.getIntValue("type") == 1 ? dailyUsage : monthlyUsage).get(body.getString("deviceId"))));
        routes.put("/iotsk/iot/sk/v1/gas/alarm/alarmlog", body -> {
            JSONArray found = new JSONArray();
            for (Object alarm : alarmLogs.getOrDefault(body.getString("deviceId"), new JSONArray())) {
                if (((JSONObject) alarm).getString("type").equals(body.getString("type"))) found.add(alarm);
            }
            // pageSize records a page, page counting from 1 (a request without one asks for the first)
            int size = body.getIntValue("pageSize") > 0 ? body.getIntValue("pageSize") : found.size();
            int from = Math.min(found.size(), (Math.max(1, body.getIntValue("page")) - 1) * size);
            return listOf(new JSONArray(found.subList(from, Math.min(found.size(), from + size))));
        });
        routes.put("/iotsk/iot/sk/v1/gas/alarm/concentrationlog", body -> listOf(concentrationLogs
                .getOrDefault(body.getString("deviceId"), new java.util.HashMap<>()).get(body.getString("alarmTime"))));
        routes.put("/iotsk/iot/sk/v1/gas/getPhone", body -> entry("phone", "95158", "deviceId", body.getString("deviceId")));
        // The user's gas accounts to bind, and the first-bind check of a home (homeId) on the same path: isFirst 1
        // while the home's first binding was not offered yet; answering so with accounts offers them.
        routes.put("/iotsk/iot/sk/v1/user/cooperate/list", body -> {
            JSONArray accounts = new JSONArray();
            for (JSONObject account : gasAccounts.values()) accounts.add(entry("subsCode", account.getString("subsCode"), "name", account.getString("subsName")));
            String homeId = body.getString("homeId");
            boolean first = homeId != null && !firstBinds.contains(homeId);
            if (first && !accounts.isEmpty()) firstBinds.add(homeId);
            JSONObject data = new JSONObject();
            data.put("isFirst", first ? 1 : 0);
            data.put("subsCodeList", accounts);
            return data;
        });
        // The gas accounts bound to the kitchen home (homeId; tyHomeId is its cloud home's), with their meters and alarms.
        routes.put("/iotsk/iot/sk/v1/home/device/gas/list", body -> {
            JSONArray bound = new JSONArray();
            for (String subsCode : gasBindings.getOrDefault(body.getString("homeId"), new java.util.ArrayList<>())) {
                if (gasAccounts.containsKey(subsCode)) bound.add(gasAccounts.get(subsCode));
            }
            JSONObject data = new JSONObject();
            data.put("subsDeviceList", bound);
            return data;
        });
        // bindType 0 binds the gas accounts to the home; 1 unbinds them, or the account holding the device named.
        routes.put("/iotsk/iot/sk/v1/home/gas/device/bind", body -> {
            java.util.List<String> bound = gasBindings.computeIfAbsent(body.getString("homeId"), k -> new java.util.ArrayList<>());
            for (Object code : body.getJSONArray("subsCodeList")) {
                if (body.getIntValue("bindType") == 0) {
                    if (!gasAccounts.containsKey(String.valueOf(code))) throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "燃气户号不存在");
                    if (!bound.contains(String.valueOf(code))) bound.add(String.valueOf(code));
                    continue;
                }
                bound.removeIf(subsCode -> subsCode.equals(code) || holds(gasAccounts.get(subsCode), String.valueOf(code)));
            }
            return new JSONObject();
        });
        routes.put("/iotsk/iot/sk/v1/currentWeather", body -> weather);
        routes.put("/iotsk/iot/sk/runningReport/getRunningRecordConfig", body -> {
            JSONObject data = new JSONObject();
            data.put("isOpen", runningReportsOpen);
            return data;
        });
        // The state (code) "isFirst" of a home: "1" once its first binding was offered, "0" before.
        routes.put("/iotsk/iot/sk/v1/user/getSessionState", body -> {
            JSONObject data = new JSONObject();
            if ("isFirst".equals(body.getString("code"))) data.put("value", firstBinds.contains(body.getString("homeId")) ? "1" : "0");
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
