// Stand-in for the shop backend's group buying records (part of ShopApiStandIn, which can't be had): the groups the
// signed-in user started or joined, as its paid group orders (ShopOrders' orders with a pintuan type) make them, each
// with its group buy's size and end, the members so far (the group's first order and the paid orders submitted to join
// it) and its state; one group's detail with its members; and a group order's group, as its order detail and the group
// order detail page (/v1_order_index/groupOrderDetail) show it; a group-buy goods' open groups
// (/order/V1/Order/Pintuan/getGroupUserList); an order's pre-sale group (getSpellInfo).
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

public final class ShopGroupBuying {

    private final ShopApiStandIn shop;
    /** Group orders placed through the submit: order number -> the phone of the user who placed it. */
    private final Map<String, String> buyers = new HashMap<>();
    /** Orders that joined a group (regimental_ono as submitted): order number -> the number of the group's first order. */
    private final Map<String, String> joined = new HashMap<>();

    ShopGroupBuying(ShopApiStandIn shop) {
        this.shop = shop;
    }

    /** The paid group orders, oldest first; a group's apply id is its first order's place in this list, from 1. */
    private List<ShopOrders.Order> groupOrders() {
        List<ShopOrders.Order> found = new ArrayList<>();
        for (ShopOrders.Order order : shop.shop.orders.values()) {
            if (order.pintuanType > 0 && order.status != ShopOrders.STATUS_UNPAID && order.status != ShopOrders.STATUS_CANCELLED) {
                found.add(order);
            }
        }
        return found;
    }

    /** Who placed this order; an order not placed through the submit (a test's own) is the signed-in user's. */
    private String buyer(ShopOrders.Order order, String phone) {
        return buyers.getOrDefault(order.ono, phone);
    }

    /** The group this paid group order is in, as the user of this phone sees it: its first order and every paid order that joined it. */
    private JSONObject group(ShopOrders.Order order, String phone) {
        List<ShopOrders.Order> orders = groupOrders();
        ShopOrders.Order first = joined.containsKey(order.ono) ? shop.shop.orders.get(joined.get(order.ono)) : order;
        ShopOrders.OrderLine line = order.lines.get(0);
        ShopApiStandIn.Promotion promotion = null;
        for (ShopApiStandIn.Promotion candidate : shop.promotions) {
            if ("group".equals(candidate.type) && candidate.shopGoodsId == line.goods.shopGoodsId) promotion = candidate;
        }
        long now = System.currentTimeMillis() / 1000;
        int size = promotion == null ? 2 : promotion.groupSize;
        long end = promotion == null ? now : promotion.endTime;
        JSONArray members = new JSONArray();
        for (ShopOrders.Order one : orders) {
            if (one != first && !first.ono.equals(joined.get(one.ono))) continue;
            String buyer = buyer(one, phone);
            JSONObject member = new JSONObject();
            member.put("avatar", "");
            member.put("nickname", buyer.substring(0, 3) + "****" + buyer.substring(7));
            member.put("phone", buyer);
            long userId = shop.userIds.computeIfAbsent(buyer, k -> 10000L + shop.userIds.size() + 1);
            member.put("user_id", userId);
            member.put("customer_num", String.valueOf(userId));
            member.put("is_creator", one == first && one.pintuanType == 1 ? 1 : 0);
            member.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(one.createTime)));
            members.add(member);
        }
        int status = members.size() >= size ? 2 : end <= now ? 3 : 1;
        JSONObject json = new JSONObject();
        json.put("apply_id", orders.indexOf(first) + 1);
        json.put("activity_id", promotion == null ? 0 : promotion.id);
        json.put("activity_type", "pintuan001");
        json.put("ono", order.ono);
        json.put("spu_id", line.goods.shopGoodsId);
        json.put("sku_id", line.goods.skuId);
        json.put("goods_name", line.goods.name);
        json.put("shop_name", line.goods.shopName);
        json.put("img_url", "");
        json.put("qty", line.qty);
        json.put("spec_name", line.goods.spec);
        long groupPrice = line.goods.groupPrice > 0 ? line.goods.groupPrice : line.price;
        json.put("selling_price", String.format(Locale.ROOT, "%.2f", groupPrice / 100.0));
        String markingPrice = String.format(Locale.ROOT, "%.2f", line.goods.price / 100.0);
        for (ShopApiStandIn.Goods item : shop.goods) {
            if (item.shopGoodsId == line.goods.shopGoodsId) markingPrice = item.markingPrice;
        }
        json.put("marking_price", markingPrice);
        json.put("group_size", size);
        json.put("group_count", members.size());
        json.put("current_time", now);
        json.put("end_time", end);
        json.put("is_creator", order.pintuanType == 1 ? 1 : 0);
        json.put("status", status);
        json.put("status_name", status == 1 ? "拼团中" : status == 2 ? "拼团成功" : "拼团失败");
        json.put("group_users", members);
        return json;
    }

    /** The group of this paid group order, or null for another order. */
    private JSONObject groupOf(String ono, Supplier<String> user) {
        List<ShopOrders.Order> orders = groupOrders();
        for (ShopOrders.Order order : orders) {
            if (order.ono.equals(ono)) return group(order, user.get());
        }
        return null;
    }

    private static int placesLeft(JSONObject group) {
        return Math.max(0, group.getIntValue("group_size") - group.getIntValue("group_count"));
    }

    /** The group's members as the order detail and the group order detail list them. */
    private static JSONArray groupUsers(JSONObject group) {
        JSONArray users = new JSONArray();
        for (Object one : group.getJSONArray("group_users")) {
            JSONObject member = (JSONObject) one;
            JSONObject user = new JSONObject();
            user.put("group_id", group.getString("apply_id"));
            user.put("group_user_id", member.getLongValue("user_id"));
            user.put("group_user_url", member.getString("avatar"));
            user.put("group_team_head", member.getIntValue("is_creator"));
            users.add(user);
        }
        return users;
    }

    void addRoutes(Map<String, Function<JSONObject, Object>> routes, Supplier<String> user) {
        // type 1: the groups the user started; 2: the groups the user joined.
        routes.put("/v1_activity_groupBuying/index", body -> {
            String phone = user.get();
            List<ShopOrders.Order> orders = groupOrders();
            JSONArray list = new JSONArray();
            for (int i = orders.size() - 1; i >= 0; i--) {
                ShopOrders.Order order = orders.get(i);
                if (order.pintuanType == body.getIntValue("type") && buyer(order, phone).equals(phone)) list.add(group(order, phone));
            }
            JSONObject data = new JSONObject();
            data.put("list", list);
            data.put("total", list.size());
            data.put("page", 1);
            data.put("page_size", list.size());
            return data;
        });
        routes.put("/v1_activity_groupBuying/show", body -> {
            String phone = user.get();
            List<ShopOrders.Order> orders = groupOrders();
            int applyId = body.getIntValue("apply_id");
            if (applyId < 1 || applyId > orders.size()) {
                throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "拼团不存在");
            }
            return group(orders.get(applyId - 1), phone);
        });
        // A group-buy goods' detail lists its groups still open to join, and counts who bought it in a group.
        routes.put("/order/V1/Order/Pintuan/getGroupUserList", body -> {
            String phone = user.get();
            List<ShopOrders.Order> orders = groupOrders();
            JSONArray list = new JSONArray();
            int people = 0;
            for (ShopOrders.Order order : orders) {
                // each group once, as its first order
                if (order.lines.get(0).goods.shopGoodsId != body.getLongValue("shop_goods_id") || joined.containsKey(order.ono)) continue;
                JSONObject group = group(order, phone);
                people += group.getIntValue("group_count");
                if (group.getIntValue("status") != 1) continue;
                JSONArray users = new JSONArray();
                for (Object one : group.getJSONArray("group_users")) {
                    JSONObject member = new JSONObject();
                    member.put("avatar", ((JSONObject) one).getString("avatar"));
                    member.put("user_id", ((JSONObject) one).getLongValue("user_id"));
                    users.add(member);
                }
                JSONObject json = new JSONObject();
                json.put("group_id", group.getString("apply_id"));
                json.put("ono", group.getString("ono"));
                json.put("agg_status", 0);
                json.put("count_down", group.getLongValue("end_time") - group.getLongValue("current_time"));
                json.put("remain_people_num", placesLeft(group));
                json.put("users", users);
                list.add(json);
            }
            JSONObject data = new JSONObject();
            data.put("purchase_people_num", people);
            data.put("list", list);
            return data;
        });
        // A group order that joins an open group (regimental_ono: the group id the goods detail's list gave) is one
        // of its members; the group is full once as many joined as its size.
        Function<JSONObject, Object> submit = routes.get("/order/v2_order_placing/submit");
        routes.put("/order/v2_order_placing/submit", body -> {
            String phone = body.getIntValue("pintuan_type") != 0 ? user.get() : null;
            String groupId = body.getString("regimental_ono");
            ShopOrders.Order first = null;
            if (body.getIntValue("pintuan_type") == 2 && groupId != null && !groupId.isEmpty()) {
                List<ShopOrders.Order> orders = groupOrders();
                int applyId = groupId.matches("\\d+") ? Integer.parseInt(groupId) : 0;
                JSONObject group = applyId < 1 || applyId > orders.size() ? null : group(orders.get(applyId - 1), phone);
                if (group == null || group.getIntValue("status") != 1) {
                    throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "该团已结束，请重新开团");
                }
                for (Object member : group.getJSONArray("group_users")) {
                    if (phone.equals(((JSONObject) member).getString("phone"))) {
                        throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "您已在该团中");
                    }
                }
                first = orders.get(group.getIntValue("apply_id") - 1);
            }
            JSONObject data = (JSONObject) submit.apply(body);
            if (body.getIntValue("pintuan_type") != 0) buyers.put(data.getString("ono"), phone);
            if (first != null) joined.put(data.getString("ono"), first.ono);
            return data;
        });
        // An order's pre-sale group (拼单): the shop holds none, so every order answers its goods outside any (spell_status 0).
        routes.put("/order/v1_order_query/getSpellInfo", body -> {
            ShopOrders.Order order = shop.shop.orders.get(body.getString("ono"));
            if (order == null) {
                throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "订单不存在");
            }
            ShopOrders.OrderLine line = order.lines.get(0);
            JSONObject goods = new JSONObject();
            goods.put("shop_goods_id", line.goods.shopGoodsId);
            goods.put("goods_name", line.goods.name);
            goods.put("img_url", "");
            goods.put("selling_price", String.format(Locale.ROOT, "%.2f", line.price / 100.0));
            JSONObject data = new JSONObject();
            data.put("goods_info", goods);
            data.put("cur_price", goods.getString("selling_price"));
            data.put("cur_time", System.currentTimeMillis() / 1000);
            data.put("spell_status", 0);
            data.put("spell_level", new JSONArray());
            return data;
        });
        // A group order's detail tells its group: its state, size, end, places left and members.
        Function<JSONObject, Object> orderDetail = routes.get("/v1_order_index/orderDetail");
        routes.put("/v1_order_index/orderDetail", body -> {
            JSONObject data = (JSONObject) orderDetail.apply(body);
            JSONObject group = groupOf(data.getString("ono"), user);
            if (group != null) {
                data.put("marketing_type", group.getString("activity_type"));
                data.put("spell_order_status", group.getIntValue("status"));
                data.put("group_size", group.getIntValue("group_size"));
                data.put("group_end_time", group.getLongValue("end_time"));
                data.put("group_user_left", placesLeft(group));
                data.getJSONArray("shop_list").getJSONObject(0).put("group_user_list", groupUsers(group));
            }
            return data;
        });
        routes.put("/v1_order_index/groupOrderDetail", body -> {
            JSONObject group = groupOf(body.getString("ono"), user);
            if (group == null) {
                throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "拼团不存在");
            }
            ShopOrders.OrderLine line = shop.shop.orders.get(group.getString("ono")).lines.get(0);
            JSONObject data = new JSONObject();
            data.put("group_id", group.getString("apply_id"));
            data.put("group_has_ono", group.getString("ono"));
            data.put("spell_order_status", group.getIntValue("status"));
            data.put("group_size", group.getIntValue("group_size"));
            data.put("group_user_left", placesLeft(group));
            data.put("current_time", group.getLongValue("current_time"));
            data.put("group_end_time", group.getLongValue("end_time"));
            data.put("group_price", line.goods.groupPrice > 0 ? line.goods.groupPrice : line.price);
            data.put("shop_retail_price", line.goods.price);
            JSONObject item = new JSONObject();
            item.put("shop_goods_id", line.goods.shopGoodsId);
            item.put("sku_id", line.goods.skuId);
            item.put("goods_name", line.goods.name);
            item.put("qty", line.qty);
            item.put("price", String.format(Locale.ROOT, "%.2f", line.price / 100.0));
            data.put("item_list", new JSONArray(java.util.Collections.singletonList(item)));
            data.put("group_user_list", groupUsers(group));
            return data;
        });
    }
}
