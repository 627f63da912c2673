// Stand-in for the shop backend's health service (the community/v1 calls behind FingerCheckApi, SmartScaleApi and
// MaiZhenMainApi; part of ShopApiStandIn, which can't be had). It keeps each user's fingertip checks (a report
// worked out from the heart rate, oxygen saturation and pressure the app measured), body-fat scale reports and
// pulse-diagnosis reports, and the stores where a pulse diagnosis can be had, by city.
package com.belnovia.belnovia.shopapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public final class HealthRecords {

    /** phone -> fingertip check reports, oldest first. */
    public final Map<String, List<JSONObject>> fingerChecks = new HashMap<>();
    /** phone -> body-fat reports {id, weight, bodyFat, createTime, detail}, oldest first. */
    public final Map<String, List<JSONObject>> bodyFatReports = new HashMap<>();
    /** phone -> pulse-diagnosis reports {report_id, check_time, hand_part, report_create_time}, oldest first. */
    public final Map<String, List<JSONObject>> pulseReports = new HashMap<>();
    /** The MACs (without colons) of the pulse collectors the service knows. */
    public final List<String> pulseDevices = new ArrayList<>();
    /** The stores offering a pulse diagnosis: {node_name, city, lng, lat}. */
    public final List<JSONObject> pulseStores = new ArrayList<>();
    /** phone -> body-fat scales bound to the account {id, mac, name, model_id}, one per MAC. */
    public final Map<String, List<JSONObject>> scales = new HashMap<>();
    private int nextId = 1;

    HealthRecords() {
        pulseStores.add(store("徐汇健康驿站", "上海", "121.43", "31.18"));
        pulseStores.add(store("浦东健康驿站", "上海", "121.54", "31.22"));
        pulseStores.add(store("西湖健康驿站", "杭州", "120.13", "30.25"));
    }

    private static JSONObject store(String name, String city, String lng, String lat) {
        JSONObject store = new JSONObject();
        store.put("node_name", name);
        store.put("city", city);
        store.put("lng", lng);
        store.put("lat", lat);
        return store;
    }

    /** A fingertip check report from the measured heart rate (bpm), oxygen saturation (%) and pressure. */
    public JSONObject fingerCheck(String phone, int bpm, int spo, float mpa) {
        JSONArray detail = new JSONArray();
        detail.add(target("bpm", "心率", "次/分", bpm, 60, 100));
        detail.add(target("spo", "血氧饱和度", "%", spo, 95, 100));
        detail.add(target("mpa", "压力指数", "", mpa, 0, 60));
        int normal = 0;
        for (int i = 0; i < detail.size(); i++) normal += detail.getJSONObject(i).getIntValue("result") == 1 ? 1 : 0;
        JSONObject report = new JSONObject();
        report.put("id", nextId++);
        report.put("create_time", System.currentTimeMillis() / 1000L);
        report.put("score", 40 + 20 * normal);
        report.put("percent", 30 + 20 * normal);
        report.put("color", normal == detail.size() ? 1 : 2);
        report.put("outer_hint", normal == detail.size() ? "各项指标正常" : "有指标异常，请注意休息");
        report.put("detail", detail);
        report.put("jump_switch", 0);
        fingerChecks.computeIfAbsent(phone, k -> new ArrayList<>()).add(report);
        return report;
    }

    private static JSONObject target(String code, String name, String unit, float value, float min, float max) {
        JSONObject target = new JSONObject();
        target.put("target_code", code);
        target.put("target_name", name);
        target.put("unit", unit);
        target.put("value", value);
        target.put("min", min);
        target.put("max", max);
        boolean normal = value >= min && value <= max;
        target.put("result", normal ? 1 : 2);
        target.put("color", normal ? 1 : 2);
        target.put("hint", normal ? "正常" : value < min ? "偏低" : "偏高");
        return target;
    }

    /** A body-fat report as the scale's measurement gives it (weight in kg, body fat in %). */
    public JSONObject bodyFat(String phone, String weight, double bodyFat, String detail) {
        JSONObject report = new JSONObject();
        report.put("id", nextId++);
        report.put("weight", weight);
        report.put("bodyFat", bodyFat);
        report.put("createTime", System.currentTimeMillis() / 1000L);
        report.put("detail", detail);
        bodyFatReports.computeIfAbsent(phone, k -> new ArrayList<>()).add(report);
        return report;
    }

    /** A pulse-diagnosis report of the measured hand (1 left forefinger, 2 right). */
    public JSONObject pulseReport(String phone, int handPart) {
        long now = System.currentTimeMillis() / 1000L;
        JSONObject report = new JSONObject();
        report.put("report_id", "R" + nextId++);
        report.put("app_id", "pulse");
        report.put("check_time", String.valueOf(now));
        report.put("hand_part", handPart);
        report.put("report_create_time", now);
        pulseReports.computeIfAbsent(phone, k -> new ArrayList<>()).add(report);
        return report;
    }

    /** Newest first, a page of pageSize. */
    private static JSONObject page(List<JSONObject> all, JSONObject body, int defaultSize) {
        int page = Math.max(1, body.getIntValue("page"));
        int pageSize = body.getIntValue("page_size") > 0 ? body.getIntValue("page_size")
                : body.getIntValue("pageSize") > 0 ? body.getIntValue("pageSize") : defaultSize;
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * pageSize; i < Math.min(all.size(), page * pageSize); i++) list.add(all.get(all.size() - 1 - i));
        JSONObject data = new JSONObject();
        data.put("list", list);
        data.put("page", page);
        data.put("page_size", pageSize);
        data.put("total", all.size());
        return data;
    }

    void addRoutes(Map<String, Function<JSONObject, Object>> routes, Supplier<String> user) {
        routes.put("/community/v1/finger_test/get_list",
                body -> page(fingerChecks.getOrDefault(user.get(), new ArrayList<>()), body, 10));
        routes.put("/community/v1/finger_test/add",
                body -> fingerCheck(user.get(), body.getIntValue("bpm"), body.getIntValue("spo"), body.getFloatValue("mpa")));
        routes.put("/community/v1/finger_test/detail", body -> {
            for (JSONObject report : fingerChecks.getOrDefault(user.get(), new ArrayList<>())) {
                if (report.getIntValue("id") == body.getIntValue("id")) return report;
            }
            throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "报告不存在");
        });
        routes.put("/community/v1/finger_test/hints", body -> {
            JSONObject data = new JSONObject();
            data.put("hint", "请将指尖轻轻覆盖摄像头和闪光灯，保持不动");
            return data;
        });
        routes.put("/community/v1/body_fat/get_list",
                body -> page(bodyFatReports.getOrDefault(user.get(), new ArrayList<>()), body, 20));
        routes.put("/community/v1/body_fat/add", body -> {
            JSONObject report = bodyFat(user.get(), body.getString("weight"), body.getDoubleValue("body_fat"), body.getString("detail"));
            JSONObject data = new JSONObject();
            data.put("id", report.getIntValue("id"));
            return data;
        });
        routes.put("/community/v1/diagnosis/history/report_list",
                body -> page(pulseReports.getOrDefault(user.get(), new ArrayList<>()), body, 10));
        // A collector is valid when its MAC is one the service knows.
        routes.put("/community/v1/diagnosis/device_valid", body -> {
            JSONObject data = new JSONObject();
            data.put("is_valid", pulseDevices.contains(body.getString("device_mac")) ? 1 : 0);
            return data;
        });
        // A measurement: kept with the report worked out for it (its pulse data, heart rate, hand and person).
        routes.put("/community/v1/diagnosis/submit_data", body -> {
            if (body.getString("check_data") == null || body.getString("check_data").isEmpty()) {
                throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "检测数据为空");
            }
            JSONObject report = pulseReport(user.get(), body.getIntValue("hand_part"));
            JSONObject measured = new JSONObject(new java.util.LinkedHashMap<>(body));
            measured.remove("token");
            report.put("measurement", measured);
            JSONObject data = new JSONObject();
            data.put("report_id", report.getString("report_id"));
            return data;
        });
        routes.put("/community/v1/diagnosis/node_list", body -> {
            JSONArray list = new JSONArray();
            for (JSONObject store : pulseStores) {
                if (store.getString("city").equals(body.getString("city_name"))) list.add(store);
            }
            JSONObject data = new JSONObject();
            data.put("list", list);
            return data;
        });
        // A scale the weighing page found: bound to the account once, by its MAC.
        routes.put("/community/v1/body_fat/add_device", body -> {
            if (body.getString("mac") == null || body.getString("mac").isEmpty()) {
                throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "设备MAC为空");
            }
            List<JSONObject> bound = scales.computeIfAbsent(user.get(), k -> new ArrayList<>());
            for (JSONObject scale : bound) {
                if (scale.getString("mac").equals(body.getString("mac"))) return new JSONObject();
            }
            JSONObject scale = new JSONObject();
            scale.put("id", nextId++);
            scale.put("mac", body.getString("mac"));
            scale.put("name", body.getString("name"));
            scale.put("model_id", body.getString("modeId"));
            bound.add(scale);
            return new JSONObject();
        });
    }
}
