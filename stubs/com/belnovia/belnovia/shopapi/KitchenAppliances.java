// Stand-in for the shop backend's remote control of kitchen appliances (the iotsk/ remote cooker and heater calls
// behind GasCookerApi and WaterHeaterApi; part of ShopApiStandIn, which can't be had) and for the gas cookers and
// water heaters themselves (devices: plain stand-in). Each reports its state; a command changes it as the device
// would: a burner told to go out ("1") goes out, a burner's timer or reminders are set, a cooker is bound to a range
// hood of the kitchen, a heater is switched, set to a temperature or water volume, or a function or circulation of
// it is switched. A user's cooker bound with its place and home Wi-Fi counts as positioned; the user's leave-home
// reports are kept.
package com.belnovia.belnovia.shopapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public final class KitchenAppliances {

    /** gas cooker device id -> {deviceId, deviceStatus (1 online), zuoZaoState/youZaoState ("2" burning, "0" out),
     * zuoZaoHuoLi/youZaoHuoLi (fire level), zuoZaoTime/youZaoTime (timer minutes), oneRemindTime/twoRemindTime
     * (reminders in minutes, once set)} */
    public final Map<String, JSONObject> cookers = new LinkedHashMap<>();
    /** gas cooker device id -> the range hood it is bound to: {deviceId, uuid, name, categoryName, model} */
    public final Map<String, JSONObject> hoodBindings = new LinkedHashMap<>();
    /** Messages the cookers were asked to push: {deviceId, operationName}, in arrival order. */
    public final List<JSONObject> pushedMessages = new ArrayList<>();
    /** water heater device id -> {deviceId, deviceStatus, disableAll, reShuiQiState ("1" on), wenDu, shuiLiang, heaterType,
     * anQuanDunState/jieNengState/yuYueState/danXunHuanState ("1" on), mECyc/allDayCyc ("00" off)} */
    public final Map<String, JSONObject> heaters = new LinkedHashMap<>();
    /** phone -> the gas cooker the user bound, where it stands and the home's Wi-Fi: {deviceId, lat, lon, ssid, paringType} */
    public final Map<String, JSONObject> cookerPlaces = new LinkedHashMap<>();
    /** Leave-home reports the users' phones made: {phone, ssid, paringType}, in arrival order. */
    public final List<JSONObject> leaveHomeReports = new ArrayList<>();
    private final KitchenHomes kitchen;

    KitchenAppliances(KitchenHomes kitchen) {
        this.kitchen = kitchen;
    }

    /** An online cooker whose left burner burns at the given fire level; the right one is out; no timers. */
    public synchronized JSONObject addCooker(String deviceId, String leftFireLevel) {
        JSONObject cooker = new JSONObject(new LinkedHashMap<>());
        cooker.put("deviceId", deviceId);
        cooker.put("deviceStatus", 1);
        cooker.put("zuoZaoState", "2");
        cooker.put("zuoZaoHuoLi", leftFireLevel);
        cooker.put("zuoZaoTime", "0");
        cooker.put("youZaoState", "0");
        cooker.put("youZaoHuoLi", "0");
        cooker.put("youZaoTime", "0");
        cookers.put(deviceId, cooker);
        return cooker;
    }

    /** An online water heater, switched on, heating to the given temperature. */
    public synchronized JSONObject addHeater(String deviceId, int temperature) {
        JSONObject heater = new JSONObject(new LinkedHashMap<>());
        heater.put("deviceId", deviceId);
        heater.put("deviceStatus", 1);
        heater.put("disableAll", "0");
        heater.put("reShuiQiState", "1");
        heater.put("wenDu", String.valueOf(temperature));
        heater.put("shuiLiang", "50");
        heater.put("heaterType", "07");
        heater.put("anQuanDunState", "0");
        heater.put("jieNengState", "0");
        heater.put("yuYueState", "0");
        heater.put("danXunHuanState", "0");
        heater.put("mECyc", "00");
        heater.put("allDayCyc", "00");
        heaters.put(deviceId, heater);
        return heater;
    }

    /** The user's cooker was bound at this place (bd09 latitude and longitude) over the home's Wi-Fi of this name. */
    public synchronized JSONObject placeCooker(String phone, String deviceId, String lat, String lon, String ssid, int paringType) {
        JSONObject place = new JSONObject(new LinkedHashMap<>());
        place.put("deviceId", deviceId);
        place.put("lat", lat);
        place.put("lon", lon);
        place.put("ssid", ssid);
        place.put("paringType", paringType);
        cookerPlaces.put(phone, place);
        return place;
    }

    private static JSONObject of(Map<String, JSONObject> devices, JSONObject body) {
        JSONObject device = devices.get(body.getString("deviceId"));
        if (device == null) throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "设备不存在");
        return device;
    }

    /** The kitchen's range hoods a cooker can be bound to, as the loop list shows them. */
    private JSONArray hoods() {
        JSONArray hoods = new JSONArray();
        for (Object item : kitchen.devices) {
            JSONObject device = (JSONObject) item;
            if (!"74".equals(device.getString("equType")) || device.getIntValue("virtually") == 1) continue;
            JSONObject hood = new JSONObject(new LinkedHashMap<>());
            hood.put("deviceId", device.getString("deviceId"));
            hood.put("uuid", device.getString("deviceId"));
            hood.put("name", device.getString("equName"));
            hood.put("categoryName", "油烟机");
            hood.put("model", device.getString("productModel"));
            hoods.add(hood);
        }
        return hoods;
    }

    /** flag 1 with the cooker's place, Wi-Fi and pairing type while the user's placed cooker is held; flag 0 otherwise. */
    void addRoutes(Map<String, Function<JSONObject, Object>> routes, Supplier<String> user) {
        routes.put("/iotsk/iot/sk/v1/remote/get/user/IsPositioned", body -> {
            synchronized (this) {
                JSONObject place = cookerPlaces.get(user.get());
                JSONObject data = new JSONObject(new LinkedHashMap<>());
                data.put("flag", place != null && cookers.containsKey(place.getString("deviceId")) ? 1 : 0);
                if (data.getIntValue("flag") == 1) data.putAll(place);
                return data;
            }
        });
        routes.put("/iotsk/iot/sk/v1/remote/set/cooker/leaveHome", body -> {
            synchronized (this) {
                JSONObject report = new JSONObject(new LinkedHashMap<>());
                report.put("phone", user.get());
                report.put("ssid", body.getString("ssid"));
                report.put("paringType", body.getIntValue("paringType"));
                leaveHomeReports.add(report);
                return new JSONObject();
            }
        });
    }

    void addRoutes(Map<String, Function<JSONObject, Object>> routes) {
        routes.put("/iotsk/iot/sk/v1/remote/get/cooker/readState/V3", body -> {
            synchronized (this) {
                JSONObject data = new JSONObject();
                data.put("cookerDevice", new JSONObject(new LinkedHashMap<>(of(cookers, body))));
                data.put("bindLoopDevice", hoodBindings.get(body.getString("deviceId")));
                return data;
            }
        });
        // zuoZaoState / youZaoState "1": that burner is told to go out.
        routes.put("/iotsk/iot/sk/v1/remote/set/cooker/writeState", body -> {
            synchronized (this) {
                JSONObject cooker = of(cookers, body);
                if ("1".equals(body.getString("zuoZaoState"))) {
                    cooker.put("zuoZaoState", "0");
                    cooker.put("zuoZaoHuoLi", "0");
                }
                if ("1".equals(body.getString("youZaoState"))) {
                    cooker.put("youZaoState", "0");
                    cooker.put("youZaoHuoLi", "0");
                }
                return new JSONObject();
            }
        });
        // actionName "1" the left (or only) burner's timer, "2" the right one's.
        routes.put("/iotsk/iot/sk/v1/remote/set/cooker/writeTime", body -> {
            synchronized (this) {
                of(cookers, body).put("2".equals(body.getString("actionName")) ? "youZaoTime" : "zuoZaoTime", body.getString("dingTime"));
                return new JSONObject();
            }
        });
        routes.put("/iotsk/iot/sk/v1/remote/set/cooker/regularReminder", body -> {
            synchronized (this) {
                JSONObject cooker = of(cookers, body);
                if (body.getString("oneRemindTime") != null) cooker.put("oneRemindTime", body.getString("oneRemindTime"));
                if (body.getString("twoRemindTime") != null) cooker.put("twoRemindTime", body.getString("twoRemindTime"));
                return new JSONObject();
            }
        });
        routes.put("/iotsk/iot/sk/v1/remote/set/cooker/pushMsg", body -> {
            synchronized (this) {
                of(cookers, body);
                JSONObject message = new JSONObject(new LinkedHashMap<>());
                message.put("deviceId", body.getString("deviceId"));
                message.put("operationName", body.getString("operationName"));
                pushedMessages.add(message);
                return new JSONObject();
            }
        });
        routes.put("/iotsk/iot/sk/v1/remote/get/loop/getLoopList", body -> {
            synchronized (this) {
                JSONObject data = new JSONObject();
                data.put("loopList", hoods());
                return data;
            }
        });
        // bindState 1 binds the cooker to the hood yanJiAdr names, 0 unbinds it.
        routes.put("/iotsk/iot/sk/v1/remote/set/cooker/wifiZaoBindYanJi", body -> {
            synchronized (this) {
                of(cookers, body);
                if (body.getIntValue("bindState") != 1) {
                    hoodBindings.remove(body.getString("deviceId"));
                    return new JSONObject();
                }
                for (Object hood : hoods()) {
                    if (((JSONObject) hood).getString("deviceId").equals(body.getString("yanJiAdr"))) {
                        hoodBindings.put(body.getString("deviceId"), (JSONObject) hood);
                        return new JSONObject();
                    }
                }
                throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "油烟机不存在");
            }
        });
        routes.put("/iotsk/iot/sk/v1/remote/get/heater/readState", body -> {
            synchronized (this) {
                return new JSONObject(new LinkedHashMap<>(of(heaters, body)));
            }
        });
        // actionName: the heater's new state, "1" on, "0" off.
        routes.put("/iotsk/iot/sk/v1/remote/set/heater/writeState", body -> {
            synchronized (this) {
                of(heaters, body).put("reShuiQiState", body.getString("actionName"));
                return new JSONObject();
            }
        });
        routes.put("/iotsk/iot/sk/v1/remote/set/heater/writeTemperature", body -> {
            synchronized (this) {
                of(heaters, body).put("wenDu", String.valueOf(body.getIntValue("temperature")));
                return new JSONObject();
            }
        });
        // The path the app declares ends in two spaces; the URL it sends does not.
        routes.put("/iotsk/iot/sk/v1/remote/set/heater/writeWaterVolume", body -> {
            synchronized (this) {
                of(heaters, body).put("shuiLiang", String.valueOf(body.getIntValue("waterVolume")));
                return new JSONObject();
            }
        });
        // operationName names the function (AnQuanDunState, JieNengState, YuYueState, DanXunHuanState), actionName
        // "1" switches it on, "0" off.
        routes.put("/iotsk/iot/sk/v1/remote/set/heater/writeFunState", body -> {
            synchronized (this) {
                of(heaters, body).put(field(body.getString("operationName")), body.getString("actionName"));
                return new JSONObject();
            }
        });
        // operationName MECyc (morning and evening) or AllDayCyc circulation; the heater reports it "00" off, "01" on.
        routes.put("/iotsk/iot/sk/v1/remote/set/heater/writeCyc", body -> {
            synchronized (this) {
                of(heaters, body).put(field(body.getString("operationName")),
                        String.format("%02d", Integer.parseInt(body.getString("actionName"))));
                return new JSONObject();
            }
        });
    }

    /** The heater's field an operation name sets: DanXunHuanState -> danXunHuanState, MECyc -> mECyc. */
    private static String field(String operationName) {
        return Character.toLowerCase(operationName.charAt(0)) + operationName.substring(1);
    }
}
