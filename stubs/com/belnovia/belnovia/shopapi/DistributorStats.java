// Stand-in for the shop backend's figures of a distributor (part of ShopApiStandIn, which can't be had): one
// customer's detail with the orders the customer brought (order/v1_customer_index/detail) and the distributor's
// product volume of a month (/v1_user_my/productVolume). Both are worked out from the customers and customer orders
// that ShopApiStandIn keeps: the volume of a month is the amount of the orders placed in it that were not returned.
package com.belnovia.belnovia.shopapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public final class DistributorStats {

    /** phone -> the distributor's level (the team's volume is shown above level 3). */
    public final Map<String, Integer> levels = new HashMap<>();

    private final Map<String, List<JSONObject>> customers;
    private final Map<String, List<JSONObject>> customerOrders;

    DistributorStats(Map<String, List<JSONObject>> customers, Map<String, List<JSONObject>> customerOrders) {
        this.customers = customers;
        this.customerOrders = customerOrders;
    }

    private JSONObject customerDetail(String phone, String userId) {
        JSONObject customer = null;
        for (JSONObject one : customers.getOrDefault(phone, new ArrayList<>())) {
            if (one.getString("user_id").equals(userId)) {
                customer = one;
            }
        }
        if (customer == null) {
            throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "客户不存在");
        }
        BigDecimal amount = BigDecimal.ZERO;
        long gold = 0;
        JSONArray list = new JSONArray();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        for (JSONObject order : customerOrders.getOrDefault(phone, new ArrayList<>())) {
            if (!userId.equals(order.getString("user_id"))) {
                continue;
            }
            boolean returned = order.getIntValue("is_return") == 1;
            amount = amount.add(new BigDecimal(order.getString("amount")));
            if (!returned) {
                gold += order.getIntValue("gold");
            }
            JSONObject row = new JSONObject();
            row.putAll(order);
            row.put("status", returned ? 2 : 1);
            row.put("status_name", returned ? "已退货" : "已完成");
            row.put("create_date", day.format(new Date(order.getLongValue("create_time") * 1000L)));
            list.add(row);
        }
        JSONObject data = new JSONObject();
        data.put("avatar", "");
        data.put("nickname", customer.getString("nickname"));
        data.put("phone_encrypt", customer.getString("phone_encrypt"));
        data.put("amount_total", amount.setScale(2).toPlainString());
        data.put("gold_total", String.valueOf(gold));
        data.put("list", list);
        return data;
    }

    /** The amount of the distributor's orders not returned, placed in the month yyyyMM (all months when null). */
    private BigDecimal volume(String phone, String month) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMM", Locale.CHINA);
        BigDecimal sum = BigDecimal.ZERO;
        for (JSONObject order : customerOrders.getOrDefault(phone, new ArrayList<>())) {
            String placed = format.format(new Date(order.getLongValue("create_time") * 1000L));
            if (order.getIntValue("is_return") == 0 && (month == null || month.equals(placed))) {
                sum = sum.add(new BigDecimal(order.getString("amount")));
            }
        }
        return sum.setScale(2);
    }

    private JSONObject productVolume(String phone, long userId, String month) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat("yyyyMM", Locale.CHINA).parse(month));
        } catch (java.text.ParseException e) {
            throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "日期格式不正确");
        }
        calendar.add(Calendar.MONTH, -1);
        String before = new SimpleDateFormat("yyyyMM", Locale.CHINA).format(calendar.getTime());
        BigDecimal ppv = volume(phone, month);
        BigDecimal total = volume(phone, null);
        JSONObject data = new JSONObject();
        data.put("img_url", "");
        data.put("username", "用户" + phone.substring(7));
        data.put("user_id", String.valueOf(userId));
        data.put("level", levels.getOrDefault(phone, 1));
        // The page shows total_ppv as the month's personal volume and ppv as the volume of all months, each with
        // whether it grew; the team's (pv, total_pv) is the distributor's own, as no team is kept here.
        data.put("total_ppv", ppv.toPlainString());
        data.put("ppv_diff", ppv.compareTo(volume(phone, before)));
        data.put("ppv", total.toPlainString());
        data.put("total_ppv_diff", ppv.signum());
        data.put("total_pv", ppv.toPlainString());
        data.put("pv", total.toPlainString());
        return data;
    }

    void addRoutes(Map<String, Function<JSONObject, Object>> routes, Supplier<String> user, Map<String, Long> userIds) {
        routes.put("/order/v1_customer_index/detail", body -> customerDetail(user.get(), body.getString("user_id")));
        routes.put("/v1_user_my/productVolume", body -> {
            String phone = user.get();
            return productVolume(phone, userIds.computeIfAbsent(phone, k -> 10000L + userIds.size() + 1), body.getString("date"));
        });
    }
}
