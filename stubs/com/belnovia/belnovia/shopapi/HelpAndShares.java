// Stand-in for the shop backend's help centre (the FAQ calls behind HelpAndServiceApi) and the user's shares
// (MyShareApi); part of ShopApiStandIn, which can't be had. It keeps the FAQ with the "solved" marks users give,
// and the goods each user shared with the visits each share brought.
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

public final class HelpAndShares {

    /** The FAQ: {faq_id, type, type_name, title, answer}. */
    public final List<JSONObject> faqs = new ArrayList<>();
    /** faq id -> the marks users gave it (1 solved, 2 not solved). */
    public final Map<Integer, List<Integer>> faqMarks = new HashMap<>();
    /** phone -> the goods the user shared: {goods_name, share_date, visit_times, ...}. */
    public final Map<String, List<JSONObject>> shares = new HashMap<>();

    HelpAndShares() {
        faq(1, 1, "账户与登录", "如何修改昵称？", "在“我的”页点击头像进入个人资料，点击昵称即可修改。");
        faq(2, 1, "账户与登录", "如何设置支付密码？", "在“我的-设置-支付设置”中按提示验证手机号后设置。");
        faq(3, 1, "账户与登录", "收不到验证码怎么办？", "请确认手机号正确并检查短信拦截，60秒后可重新获取。");
        faq(4, 1, "账户与登录", "如何注销账号？", "请联系在线客服提交注销申请。");
        faq(5, 2, "订单与配送", "订单多久发货？", "一般在付款后48小时内发货。");
        faq(6, 2, "订单与配送", "如何修改收货地址？", "订单发货前可在订单详情中修改收货地址。");
        faq(7, 2, "订单与配送", "如何申请退款？", "在订单详情中点击申请售后，选择退款原因后提交。");
    }

    private void faq(int id, int type, String typeName, String title, String answer) {
        JSONObject faq = new JSONObject();
        faq.put("faq_id", id);
        faq.put("type", type);
        faq.put("type_name", typeName);
        faq.put("title", title);
        faq.put("answer", answer);
        faqs.add(faq);
    }

    /** Records that the user shared these goods daysAgo days ago and that visitors opened the share visits times. */
    public void share(String phone, String goodsName, int daysAgo, int visits) {
        JSONObject share = new JSONObject();
        share.put("activity_id", 0);
        share.put("event_id", shares.values().stream().mapToInt(List::size).sum() + 1);
        share.put("goods_name", goodsName);
        share.put("goods_gallery", "");
        share.put("selling_price", "99.00");
        share.put("share_coin", "0");
        share.put("share_date", day(daysAgo));
        share.put("visit_times", visits);
        shares.computeIfAbsent(phone, k -> new ArrayList<>()).add(share);
    }

    private static String day(int daysAgo) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(System.currentTimeMillis() - daysAgo * 86400000L));
    }

    private static JSONObject titleOnly(JSONObject faq) {
        JSONObject item = new JSONObject();
        item.put("faq_id", faq.getIntValue("faq_id"));
        item.put("title", faq.getString("title"));
        return item;
    }

    void addRoutes(Map<String, Function<JSONObject, Object>> routes, Supplier<String> user) {
        // The FAQ's groups, each with its first three questions.
        routes.put("/user/v1/faq/getCommonList", body -> {
            Map<Integer, JSONObject> groups = new java.util.LinkedHashMap<>();
            for (JSONObject faq : faqs) {
                JSONObject group = groups.computeIfAbsent(faq.getIntValue("type"), type -> {
                    JSONObject json = new JSONObject();
                    json.put("type", type);
                    json.put("type_name", faq.getString("type_name"));
                    json.put("icon", "");
                    json.put("list", new JSONArray());
                    return json;
                });
                if (group.getJSONArray("list").size() < 3) group.getJSONArray("list").add(titleOnly(faq));
            }
            JSONObject data = new JSONObject();
            data.put("list", new JSONArray(new ArrayList<>(groups.values())));
            return data;
        });
        // One group's questions, a page at a time.
        routes.put("/user/v1/faq/getList", body -> {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject faq : faqs) {
                if (faq.getIntValue("type") == body.getIntValue("type")) found.add(faq);
            }
            int page = Math.max(1, body.getIntValue("page"));
            int pageSize = body.getIntValue("page_size") > 0 ? body.getIntValue("page_size") : 10;
            JSONArray list = new JSONArray();
            for (int i = (page - 1) * pageSize; i < Math.min(found.size(), page * pageSize); i++) list.add(titleOnly(found.get(i)));
            JSONObject data = new JSONObject();
            data.put("list", list);
            return data;
        });
        routes.put("/user/v1/faq/getDetail", body -> {
            for (JSONObject faq : faqs) {
                if (faq.getIntValue("faq_id") == body.getIntValue("faq_id")) {
                    JSONObject data = new JSONObject();
                    data.put("faq_id", faq.getIntValue("faq_id"));
                    data.put("title", faq.getString("title"));
                    data.put("answer", faq.getString("answer"));
                    return data;
                }
            }
            throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "问题不存在");
        });
        routes.put("/user/v1/faq/mark", body -> {
            faqMarks.computeIfAbsent(body.getIntValue("faq_id"), k -> new ArrayList<>()).add(body.getIntValue("status"));
            return new JSONObject();
        });

        // The user's shares of today ("today") or of the last 30 days ("nearly_30_days"), newest first,
        // with the count of shares and of the visits they brought.
        routes.put("/v1_activity_share/getMyShareList", body -> {
            String since = day("today".equals(body.getString("dimension")) ? 0 : 29);
            List<JSONObject> found = new ArrayList<>();
            int visits = 0;
            for (JSONObject share : shares.getOrDefault(user.get(), new ArrayList<>())) {
                if (share.getString("share_date").compareTo(since) >= 0) {
                    found.add(0, share);
                    visits += share.getIntValue("visit_times");
                }
            }
            int page = Math.max(1, body.getIntValue("page"));
            JSONArray list = new JSONArray();
            for (int i = (page - 1) * 10; i < Math.min(found.size(), page * 10); i++) list.add(found.get(i));
            JSONObject data = new JSONObject();
            data.put("current_date", day(0));
            data.put("list", list);
            data.put("page", page);
            data.put("page_size", 10);
            data.put("total", found.size());
            data.put("share_num", found.size());
            data.put("visit_num", visits);
            return data;
        });
    }
}
