// Stand-in for the shop backend's points records (part of ShopApiStandIn, which can't be had): the points rule
// (/v1_user_my/getCreditRule) and the log of a user's points coming in and going out (/v1_user_my/creditLog), by
// month and by direction. A change is kept in the log and moves the user's balance (ShopApiStandIn.points).
package com.belnovia.belnovia.shopapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public final class PointRecords {

    /** The rule the points page shows. */
    public String rule = "1. 每日签到、完成任务可获得积分。\n2. 积分可在积分商城兑换商品和优惠券。\n3. 积分自获得之日起一年内有效，过期作废。";
    /** phone -> the changes of the user's points, oldest first: {third_no_type_name, op_desc, amount, amount_type, time}. */
    public final Map<String, List<JSONObject>> log = new HashMap<>();

    private final Map<String, Integer> points;

    PointRecords(Map<String, Integer> points) {
        this.points = points;
    }

    /** The user's points change by delta at time (seconds): where from, and what for. */
    public synchronized void change(String phone, int delta, String source, String desc, long time) {
        JSONObject entry = new JSONObject();
        entry.put("third_no_type_name", source);
        entry.put("op_desc", desc);
        entry.put("amount", String.valueOf(Math.abs(delta)));
        // 1 goes out, 2 comes in
        entry.put("amount_type", delta < 0 ? 1 : 2);
        entry.put("time", time);
        log.computeIfAbsent(phone, k -> new ArrayList<>()).add(entry);
        points.merge(phone, delta, Integer::sum);
    }

    /** One page of the user's changes in the month of start_date (yyyy-MM-dd), newest first; change_type 1 in, 2 out. */
    private synchronized JSONObject page(String phone, JSONObject body) {
        String month = body.getString("start_date") == null ? "" : body.getString("start_date").substring(0, 7);
        String type = body.getString("change_type");
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        SimpleDateFormat hour = new SimpleDateFormat("HH:mm", Locale.CHINA);
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject entry : log.getOrDefault(phone, new ArrayList<>())) {
            Date time = new Date(entry.getLongValue("time") * 1000L);
            boolean in = entry.getIntValue("amount_type") == 2;
            if (day.format(time).startsWith(month) && ("1".equals(type) ? in : !"2".equals(type) || !in)) {
                JSONObject row = new JSONObject();
                row.putAll(entry);
                row.put("create_date", day.format(time));
                row.put("create_hour", hour.format(time));
                found.add(0, row);
            }
        }
        int page = Math.max(1, body.getIntValue("page"));
        int pageSize = body.getIntValue("page_size") > 0 ? body.getIntValue("page_size") : 10;
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * pageSize; i < Math.min(found.size(), page * pageSize); i++) {
            list.add(found.get(i));
        }
        JSONObject data = new JSONObject();
        data.put("total", found.size());
        data.put("list", list);
        return data;
    }

    void addRoutes(Map<String, Function<JSONObject, Object>> routes, Supplier<String> user) {
        routes.put("/v1_user_my/getCreditRule", body -> {
            JSONObject data = new JSONObject();
            data.put("rule", rule);
            return data;
        });
        routes.put("/v1_user_my/creditLog", body -> page(user.get(), body));
    }
}
