// Stand-in for the shop backend's health service (the community/v1 calls behind FingerCheckApi, SmartScaleApi,
// MaiZhenMainApi and HealthApi; part of ShopApiStandIn, which can't be had). It keeps each user's fingertip checks (a
// report worked out from the heart rate, oxygen saturation and pressure the app measured), body-fat scale reports and
// pulse-diagnosis reports, and the stores where a pulse diagnosis can be had, by city; each user's health record
// (height, gender, birth date, waistline), the meals they recorded and their fat-loss plan's rewards, from which the
// health page's record, data and day's intake are worked out; the health page's settings and the day's recommended meals.
package com.belnovia.belnovia.shopapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.Period;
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
    /** Whether the pulse report list answers a user without reports "list": null, as the service may for a new user. */
    public boolean noPulseReportsAsNull;
    /** The MACs (without colons) of the pulse collectors the service knows. */
    public final List<String> pulseDevices = new ArrayList<>();
    /** The stores offering a pulse diagnosis: {node_name, city, lng, lat}. */
    public final List<JSONObject> pulseStores = new ArrayList<>();
    /** phone -> body-fat scales bound to the account {id, mac, name, model_id}, one per MAC. */
    public final Map<String, List<JSONObject>> scales = new HashMap<>();
    /** phone -> health record {health_record_id, height (cm), gender (1 male, 2 female), birth_date (yyyy-MM-dd), waistline (cm)}. */
    public final Map<String, JSONObject> records = new HashMap<>();
    /** phone -> meals recorded {day (yyyy-MM-dd), name, calories (kcal)}. */
    public final Map<String, List<JSONObject>> meals = new HashMap<>();
    /** phone -> the fat-loss plan's rewards {id, name, selling_price, marking_price, is_gained, is_noted, create_time}. */
    public final Map<String, List<JSONObject>> fatPlanRewards = new HashMap<>();
    /** The health page's settings: {assistant, bottom_navigation, popup}. */
    public final JSONObject pageConfig = new JSONObject();
    /** day ("today", "tomorrow") -> recommended meals {breakfast, lunch, dinner, extra}. */
    public final Map<String, JSONObject> dietRecommends = new HashMap<>();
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

    /** The user's health record, made or changed. */
    public JSONObject record(String phone, int height, int gender, String birthDate) {
        JSONObject record = records.computeIfAbsent(phone, k -> new JSONObject());
        if (!record.containsKey("health_record_id")) record.put("health_record_id", nextId++);
        record.put("height", height);
        record.put("gender", gender);
        record.put("birth_date", birthDate);
        record.put("is_perfect_health", 1);
        return record;
    }

    /** The weight (kg) of the user's latest body-fat report, 0 without one. */
    private double latestWeight(String phone) {
        List<JSONObject> reports = bodyFatReports.getOrDefault(phone, new ArrayList<>());
        return reports.isEmpty() ? 0 : Double.parseDouble(reports.get(reports.size() - 1).getString("weight"));
    }

    /** The record with the age on its birth date and the latest weight; empty without a record. */
    private JSONObject recordDetail(String phone) {
        JSONObject record = records.get(phone);
        if (record == null) return new JSONObject();
        JSONObject detail = (JSONObject) record.clone();
        detail.put("age", Period.between(LocalDate.parse(record.getString("birth_date")), LocalDate.now()).getYears());
        detail.put("weight", (int) Math.round(latestWeight(phone)));
        return detail;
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
        routes.put("/community/v1/diagnosis/history/report_list", body -> {
            JSONObject data = page(pulseReports.getOrDefault(user.get(), new ArrayList<>()), body, 10);
            if (noPulseReportsAsNull && data.getIntValue("total") == 0) data.put("list", null);
            return data;
        });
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
        routes.put("/community/v1/health_record/detail", body -> recordDetail(user.get()));
        // The latest weight and the record's waistline, those the user has.
        routes.put("/community/v1/health_data/index", body -> {
            String phone = user.get();
            JSONArray list = new JSONArray();
            if (latestWeight(phone) > 0) list.add(healthData("weight", latestWeight(phone), "kg"));
            JSONObject record = records.getOrDefault(phone, new JSONObject());
            if (record.getDoubleValue("waistline") > 0) list.add(healthData("waistline", record.getDoubleValue("waistline"), "cm"));
            JSONObject data = new JSONObject();
            data.put("list", list);
            return data;
        });
        // Today's meals' calories against the day's need (Mifflin-St Jeor, light activity) of the user's record.
        routes.put("/community/v1/diet_record/index", body -> {
            String phone = user.get();
            int consumed = 0;
            for (JSONObject meal : meals.getOrDefault(phone, new ArrayList<>())) {
                if (LocalDate.now().toString().equals(meal.getString("day"))) consumed += meal.getIntValue("calories");
            }
            JSONObject detail = recordDetail(phone);
            int recommended = 0;
            if (!detail.isEmpty() && detail.getIntValue("weight") > 0) {
                double rest = 10 * detail.getIntValue("weight") + 6.25 * detail.getIntValue("height")
                        - 5 * detail.getIntValue("age") + (detail.getIntValue("gender") == 2 ? -161 : 5);
                recommended = (int) Math.round(rest * 1.375);
            }
            JSONObject data = new JSONObject();
            data.put("calories_consumed", consumed);
            data.put("recommended_calories", recommended);
            return data;
        });
        routes.put("/community/v1/fat/list", body -> {
            JSONObject data = new JSONObject();
            data.put("list", new JSONArray(new ArrayList<>(fatPlanRewards.getOrDefault(user.get(), new ArrayList<>()))));
            return data;
        });
        routes.put("/community/v1/index/config", body -> pageConfig.clone());
        routes.put("/community/v1/health_info/diet_recommend_whole_day",
                body -> dietRecommends.getOrDefault(body.getString("day"), new JSONObject()).clone());
    }

    private static JSONObject healthData(String code, double value, String unit) {
        JSONObject item = new JSONObject();
        item.put("targetCode", code);
        item.put("targetValue", value);
        item.put("unit", unit);
        return item;
    }
}
