// Stand-in for the shop backend's remote control of kitchen appliances (the iotsk/ remote cooker and heater calls
// behind GasCookerApi and WaterHeaterApi; part of ShopApiStandIn, which can't be had) and for the gas cookers and
// water heaters themselves (devices: plain stand-in). Each reports its state; a command changes it as the device
// would: a burner told to go out ("1") goes out, a burner's timer is set, a heater is switched or set to a
// temperature.
package com.belnovia.belnovia.shopapi;

import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

public final class KitchenAppliances {

    /** gas cooker device id -> {deviceId, deviceStatus (1 online), zuoZaoState/youZaoState ("2" burning, "0" out),
     * zuoZaoHuoLi/youZaoHuoLi (fire level), zuoZaoTime/youZaoTime (timer minutes)} */
    public final Map<String, JSONObject> cookers = new LinkedHashMap<>();
    /** water heater device id -> {deviceId, deviceStatus, disableAll, reShuiQiState ("1" on), wenDu, shuiLiang, heaterType} */
    public final Map<String, JSONObject> heaters = new LinkedHashMap<>();

    KitchenAppliances() {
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
        heaters.put(deviceId, heater);
        return heater;
    }

    private static JSONObject of(Map<String, JSONObject> devices, JSONObject body) {
        JSONObject device = devices.get(body.getString("deviceId"));
        if (device == null) throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "设备不存在");
        return device;
    }

    void addRoutes(Map<String, Function<JSONObject, Object>> routes) {
        routes.put("/iotsk/iot/sk/v1/remote/get/cooker/readState/V3", body -> {
            synchronized (this) {
                JSONObject data = new JSONObject();
                data.put("cookerDevice", new JSONObject(new LinkedHashMap<>(of(cookers, body))));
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
    }
}
