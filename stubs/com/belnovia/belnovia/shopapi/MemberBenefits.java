// Stand-in for the shop backend's member pages (part of ShopApiStandIn, which can't be had): what a member saved on
// orders (/v1_user_economize/list and timeTotal) with the page's explanation (/app_index/getTextualDescription),
// the member's level and the VIP goods (/v1_user_MoreVip/list, /v1_activity_index/recommendGoods), the
// marketing activities of a page position (/goods/v1/marketing/cms/marketing) and the member's gas card account
// (/user/v1/user/ApiUser/mqCard), and whether the user is a VIP with the VIP's opening gifts not yet taken
// (/act/v1/vipgift/isvip). Savings are kept per order as the shop records them and summed by day, month,
// year and in all on each call.
package com.belnovia.belnovia.shopapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public final class MemberBenefits {

    /** phone -> orders the member saved on: {ono, pay_time (seconds), total (yuan)}, newest last. */
    public final Map<String, List<JSONObject>> savings = new HashMap<>();
    /** phone -> member level (1 an ordinary member; above 1 a VIP). */
    public final Map<String, Integer> levels = new HashMap<>();
    /** The VIP goods: {sku_id, spu_id, goods_name, selling_price, vip_price, earn, ...}. */
    public final List<JSONObject> vipGoods = new ArrayList<>();
    /** page position -> its activities, each {market_list: [{img_url, jump_url}]}. */
    public final Map<String, JSONArray> activities = new HashMap<>();
    /** phone -> the member's gas card number. */
    public final Map<String, String> gasCards = new HashMap<>();
    /** The gifts a VIP gets on becoming one, by name. */
    public final List<String> vipGifts = new ArrayList<>();
    /** phone -> the VIP gifts the member has taken. */
    public final Map<String, java.util.Set<String>> vipGiftsTaken = new HashMap<>();
    /** type -> {description, url}: the explanations a page shows. */
    public final Map<String, JSONObject> descriptions = new HashMap<>();

    MemberBenefits() {
        vipGoods.add(vipGoods(3001, "会员专享燃气灶", "1299.00", "1099.00", "65.00"));
        vipGoods.add(vipGoods(3002, "会员专享热水器", "2699.00", "2399.00", "120.00"));
        JSONObject economize = new JSONObject();
        economize.put("description", "会员下单时按会员价结算，节省金额为商品原价与会员价之差。");
        economize.put("url", "");
        descriptions.put("user_economize", economize);
    }

    /** A VIP goods: its price, the VIP price and what a VIP earns sharing it. */
    private static JSONObject vipGoods(long id, String name, String price, String vipPrice, String earn) {
        JSONObject goods = new JSONObject();
        goods.put("sku_id", id);
        goods.put("spu_id", id);
        goods.put("activity_type", "vip");
        goods.put("goods_name", name);
        goods.put("img_url", "");
        goods.put("selling_price", price);
        goods.put("marking_price", price);
        goods.put("vip_price", vipPrice);
        goods.put("earn", earn);
        goods.put("worth_value", new BigDecimal(price).subtract(new BigDecimal(vipPrice)).toPlainString());
        return goods;
    }

    /** The member saved this much (yuan) on an order paid at payTime (seconds). */
    public synchronized void save(String phone, String ono, long payTime, String yuan) {
        JSONObject record = new JSONObject();
        record.put("ono", ono);
        record.put("pay_time", payTime);
        record.put("total_prefix", "省");
        record.put("total", yuan);
        savings.computeIfAbsent(phone, k -> new ArrayList<>()).add(record);
    }

    /** Adds an activity to a page position: its picture and where it leads. */
    public synchronized void addActivity(String position, String imgUrl, String jumpUrl) {
        JSONObject market = new JSONObject();
        market.put("img_url", imgUrl);
        market.put("jump_url", jumpUrl);
        JSONArray markets = new JSONArray();
        markets.add(market);
        JSONObject activity = new JSONObject();
        activity.put("market_list", markets);
        activities.computeIfAbsent(position, k -> new JSONArray()).add(activity);
    }

    private synchronized JSONObject timeTotal(String phone) {
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        Date now = new Date();
        String today = day.format(now);
        BigDecimal dayTotal = BigDecimal.ZERO;
        BigDecimal monthTotal = BigDecimal.ZERO;
        BigDecimal yearTotal = BigDecimal.ZERO;
        BigDecimal total = BigDecimal.ZERO;
        for (JSONObject record : savings.getOrDefault(phone, new ArrayList<>())) {
            String paid = day.format(new Date(record.getLongValue("pay_time") * 1000L));
            BigDecimal amount = new BigDecimal(record.getString("total"));
            total = total.add(amount);
            if (paid.substring(0, 4).equals(today.substring(0, 4))) {
                yearTotal = yearTotal.add(amount);
                if (paid.substring(0, 6).equals(today.substring(0, 6))) {
                    monthTotal = monthTotal.add(amount);
                    if (paid.equals(today)) {
                        dayTotal = dayTotal.add(amount);
                    }
                }
            }
        }
        JSONObject data = new JSONObject();
        data.put("day_total", dayTotal.setScale(2).toPlainString());
        data.put("month_total", monthTotal.setScale(2).toPlainString());
        data.put("year_total", yearTotal.setScale(2).toPlainString());
        data.put("total", total.setScale(2).toPlainString());
        return data;
    }

    /** One page (10 a page) of the member's savings, newest first. */
    private synchronized JSONObject savingsPage(String phone, int page) {
        List<JSONObject> mine = new ArrayList<>(savings.getOrDefault(phone, new ArrayList<>()));
        mine.sort((a, b) -> Long.compare(b.getLongValue("pay_time"), a.getLongValue("pay_time")));
        JSONArray list = new JSONArray();
        for (int i = (Math.max(1, page) - 1) * 10; i < Math.min(mine.size(), Math.max(1, page) * 10); i++) {
            list.add(mine.get(i));
        }
        JSONObject data = new JSONObject();
        data.put("total", mine.size());
        data.put("list", list);
        return data;
    }

    void addRoutes(Map<String, Function<JSONObject, Object>> routes, Supplier<String> user) {
        routes.put("/v1_user_economize/timeTotal", body -> timeTotal(user.get()));
        routes.put("/v1_user_economize/list", body -> savingsPage(user.get(), body.getIntValue("page")));
        routes.put("/app_index/getTextualDescription", body -> {
            JSONObject description = descriptions.get(body.getString("type"));
            if (description == null) {
                throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "暂无说明");
            }
            return description;
        });
        routes.put("/v1_user_MoreVip/list", body -> {
            JSONObject data = new JSONObject();
            data.put("user_level", levels.getOrDefault(user.get(), 1));
            data.put("img_url", "");
            return data;
        });
        routes.put("/act/v1/vipgift/isvip", body -> {
            String phone = user.get();
            synchronized (this) {
                boolean vip = levels.getOrDefault(phone, 1) > 1;
                int unused = 0;
                for (String gift : vipGifts) {
                    if (vip && !vipGiftsTaken.getOrDefault(phone, new java.util.HashSet<>()).contains(gift)) {
                        unused++;
                    }
                }
                JSONObject data = new JSONObject();
                data.put("is_vip", vip ? 1 : 0);
                data.put("unused", unused);
                return data;
            }
        });
        routes.put("/v1_activity_index/recommendGoods", body -> {
            JSONArray list = new JSONArray();
            for (JSONObject goods : vipGoods) {
                if (goods.getString("activity_type").equals(body.getString("activity_type"))) {
                    list.add(goods);
                }
            }
            JSONObject data = new JSONObject();
            data.put("page", 1);
            data.put("page_size", body.getIntValue("page_size"));
            data.put("total", list.size());
            data.put("list", list);
            return data;
        });
        routes.put("/goods/v1/marketing/cms/marketing", body -> {
            synchronized (this) {
                JSONObject data = new JSONObject();
                data.put("list", activities.getOrDefault(body.getString("position"), new JSONArray()));
                return data;
            }
        });
        routes.put("/user/v1/user/ApiUser/mqCard", body -> {
            JSONArray list = new JSONArray();
            String card = gasCards.get(user.get());
            if (card != null) {
                JSONObject json = new JSONObject();
                json.put("card_id", card);
                list.add(json);
            }
            JSONObject data = new JSONObject();
            data.put("list", list);
            return data;
        });
    }
}
