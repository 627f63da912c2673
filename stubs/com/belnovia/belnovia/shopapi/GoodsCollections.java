// Stand-in for the shop backend's collected goods (part of ShopApiStandIn, which can't be had): a user collects a
// goods (/v1_goods_index/collection), lists the collection (getMyCollectedMerchandise: goods that can still be
// bought, then those sold out) and takes goods out of it
// (delMyCollectedMerchandise), and asks whether a goods is collected (hasCollectMerchandise: an error when it is not).
// It also keeps the goods whose price drop a user subscribed to (subscribePriceNotice, isSubscribePriceNotice).
// Goods, names, prices and stock are the shop's own (ShopApiStandIn.goods).
package com.belnovia.belnovia.shopapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public final class GoodsCollections {

    /** phone -> shop goods id -> collection id, in the order collected. */
    public final Map<String, Map<Long, Integer>> collected = new HashMap<>();
    /** phone -> shop goods id -> the selling price when the user subscribed to its price drop. */
    public final Map<String, Map<Long, String>> priceNotices = new HashMap<>();

    private final List<ShopApiStandIn.Goods> goods;
    private int nextId = 1;

    GoodsCollections(List<ShopApiStandIn.Goods> goods) {
        this.goods = goods;
    }

    /** The user collects a goods of the shop. */
    public synchronized void collect(String phone, long shopGoodsId) {
        collected.computeIfAbsent(phone, k -> new LinkedHashMap<>()).putIfAbsent(shopGoodsId, nextId++);
    }

    private ShopApiStandIn.Goods goods(long shopGoodsId) {
        for (ShopApiStandIn.Goods one : goods) {
            if (one.shopGoodsId == shopGoodsId) {
                return one;
            }
        }
        throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "商品不存在");
    }

    private synchronized JSONObject list(String phone) {
        JSONArray valid = new JSONArray();
        JSONArray invalid = new JSONArray();
        for (Map.Entry<Long, Integer> entry : collected.getOrDefault(phone, new LinkedHashMap<>()).entrySet()) {
            ShopApiStandIn.Goods item = goods(entry.getKey());
            JSONObject row = new JSONObject();
            row.put("id", entry.getValue());
            row.put("shop_goods_id", item.shopGoodsId);
            row.put("sku_id", item.shopGoodsId);
            row.put("spu_id", item.shopGoodsId);
            row.put("shop_id", String.valueOf(item.shopId));
            row.put("goods_name", item.name);
            row.put("selling_price", item.sellingPrice);
            row.put("marking_price", item.markingPrice);
            row.put("img_url", "");
            row.put("activity_type", "");
            JSONObject status = new JSONObject();
            status.put("key", item.stock > 0 ? 1 : 2);
            status.put("value", item.stock > 0 ? "正常" : "已售罄");
            row.put("status", status);
            row.put("is_sell_out", item.stock > 0 ? 0 : 1);
            (item.stock > 0 ? valid : invalid).add(row);
        }
        JSONObject data = new JSONObject();
        data.put("page", 1);
        data.put("total", valid.size() + invalid.size());
        data.put("valid_list", valid);
        data.put("invalid_list", invalid);
        return data;
    }

    void addRoutes(Map<String, Function<JSONObject, Object>> routes, Supplier<String> user) {
        routes.put("/v1_goods_index/collection", body -> {
            long id = body.getLongValue("shop_goods_id");
            goods(id);
            collect(user.get(), id);
            return new JSONObject();
        });
        routes.put("/v1_goods_index/hasCollectMerchandise", body -> {
            synchronized (this) {
                if (!collected.getOrDefault(user.get(), new LinkedHashMap<>()).containsKey(body.getLongValue("shop_goods_id"))) {
                    throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "未收藏");
                }
                return new JSONObject();
            }
        });
        // status 1 subscribes, 2 unsubscribes.
        routes.put("/user/v1/User/ApiUser/subscribePriceNotice", body -> {
            long id = body.getLongValue("shop_goods_id");
            goods(id);
            synchronized (this) {
                Map<Long, String> mine = priceNotices.computeIfAbsent(user.get(), k -> new LinkedHashMap<>());
                if (body.getIntValue("status") == 1) {
                    mine.put(id, body.getString("selling_price"));
                } else {
                    mine.remove(id);
                }
                return new JSONObject();
            }
        });
        routes.put("/user/v1/User/ApiUser/isSubscribePriceNotice", body -> {
            synchronized (this) {
                JSONObject data = new JSONObject();
                data.put("status", priceNotices.getOrDefault(user.get(), new LinkedHashMap<>()).containsKey(body.getLongValue("shop_goods_id")) ? 1 : 0);
                return data;
            }
        });
        routes.put("/v1_goods_index/getMyCollectedMerchandise", body -> list(user.get()));
        routes.put("/v1_goods_index/delMyCollectedMerchandise", body -> {
            synchronized (this) {
                Map<Long, Integer> mine = collected.getOrDefault(user.get(), new LinkedHashMap<>());
                JSONArray shopGoods = body.getJSONArray("shop_goods");
                List<Long> ids = new ArrayList<>();
                for (int i = 0; shopGoods != null && i < shopGoods.size(); i++) {
                    ids.add(shopGoods.getJSONObject(i).getLongValue("shop_goods_id"));
                }
                if (ids.isEmpty()) {
                    throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "请选择商品");
                }
                mine.keySet().removeAll(ids);
                return new JSONObject();
            }
        });
    }
}
