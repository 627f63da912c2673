// Stand-in for the shop backend's body-fat scale bindings as the user's device list shows them (the community/v1
// body_fat device_list and delete_device calls behind SmartScaleApi; part of ShopApiStandIn, which can't be had).
// It reads and changes the scales HealthRecords keeps bound to each account.
package com.belnovia.belnovia.shopapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

final class ScaleBindings {

    private final HealthRecords health;

    ScaleBindings(HealthRecords health) {
        this.health = health;
    }

    void addRoutes(Map<String, Function<JSONObject, Object>> routes, Supplier<String> user) {
        routes.put("/community/v1/body_fat/device_list", body -> {
            JSONArray list = new JSONArray();
            for (JSONObject scale : health.scales.getOrDefault(user.get(), new ArrayList<>())) {
                JSONObject device = new JSONObject();
                device.put("id", scale.getIntValue("id"));
                device.put("mac", scale.getString("mac"));
                device.put("name", scale.getString("name"));
                device.put("modeId", scale.getString("model_id"));
                list.add(device);
            }
            JSONObject data = new JSONObject();
            data.put("list", list);
            return data;
        });
        // The scale of this MAC (or id) no longer bound to the account.
        routes.put("/community/v1/body_fat/delete_device", body -> {
            List<JSONObject> bound = health.scales.getOrDefault(user.get(), new ArrayList<>());
            boolean removed = bound.removeIf(scale -> scale.getString("mac").equals(body.getString("mac"))
                    || scale.getIntValue("id") == body.getIntValue("id") && body.getIntValue("id") != 0);
            if (!removed) throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "设备未绑定");
            return new JSONObject();
        });
    }
}
