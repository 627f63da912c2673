// Stand-in for the shop backend's exchange zone (the add-on goods bought at an exchange price with a cart's order,
// behind ExchangeListApi; part of ShopApiStandIn, which can't be had). It keeps the zone's goods with their exchange
// prices and sales, and lists them in the order asked for; its cart (cart_type 1) holds the goods picked for exchange:
// the zone's goods are sold at their exchange price from the first shop, and adding them to a cart puts them here.
package com.belnovia.belnovia.shopapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public final class ExchangeZone {

    /** The zone's goods: {sku_id, spu_id, goods_name, exchange_price, sales, is_sell_out}. */
    public final List<JSONObject> goods = new ArrayList<>();

    /** The exchange cart: cart_seq -> {sku_id, qty, selected}. */
    public final Map<String, JSONObject> cart = new java.util.LinkedHashMap<>();

    ExchangeZone() {
        add(2001, "燃气灶支架", 9.9f, 120);
        add(2002, "油烟机清洁剂", 4.9f, 300);
        add(2003, "燃气软管", 19.9f, 80);
    }

    private void add(long skuId, String name, float price, int sales) {
        JSONObject item = new JSONObject();
        item.put("sku_id", skuId);
        item.put("spu_id", skuId);
        item.put("activity_id", 1);
        item.put("activity_type", "exchange");
        item.put("goods_name", name);
        item.put("img_url", "");
        item.put("exchange_price", price);
        item.put("sales", sales);
        item.put("is_sell_out", 0);
        goods.add(item);
    }

    /** The zone's goods of this sku as the shop sells it (at its exchange price), or null when the zone has none. */
    ShopApiStandIn.Goods offered(long skuId) {
        for (JSONObject item : goods) {
            if (item.getLongValue("sku_id") != skuId) continue;
            String price = String.format(java.util.Locale.US, "%.2f", item.getFloatValue("exchange_price"));
            return new ShopApiStandIn.Goods(skuId, 1, 0, item.getString("goods_name"), price, price, item.getIntValue("is_sell_out") == 1 ? 0 : 99);
        }
        return null;
    }

    /** Puts goods of the zone in its cart, as the cart's add does for them; a line already there takes the pieces. */
    synchronized void addToCart(long skuId, int qty) {
        JSONObject line = cart.computeIfAbsent("E" + skuId, seq -> new JSONObject());
        line.put("sku_id", skuId);
        line.put("qty", line.getIntValue("qty") + qty);
        line.put("selected", 1);
    }

    /** The exchange cart with each line's goods, and the count and price of the lines selected. */
    private synchronized JSONObject cartList() {
        JSONArray valid = new JSONArray();
        int count = 0;
        java.math.BigDecimal price = java.math.BigDecimal.ZERO;
        for (Map.Entry<String, JSONObject> entry : cart.entrySet()) {
            JSONObject line = entry.getValue();
            for (JSONObject item : goods) {
                if (item.getLongValue("sku_id") != line.getLongValue("sku_id")) continue;
                JSONObject json = new JSONObject();
                json.put("cart_seq", entry.getKey());
                json.put("sku_id", item.get("sku_id"));
                json.put("spu_id", item.get("spu_id"));
                json.put("goods_name", item.get("goods_name"));
                json.put("image_url", item.get("img_url"));
                json.put("selling_price", String.format(java.util.Locale.US, "%.2f", item.getFloatValue("exchange_price")));
                json.put("qty", line.get("qty"));
                json.put("selected", line.get("selected"));
                valid.add(json);
                if (line.getIntValue("selected") == 1) {
                    count += line.getIntValue("qty");
                    price = price.add(new java.math.BigDecimal(json.getString("selling_price")).multiply(java.math.BigDecimal.valueOf(line.getIntValue("qty"))));
                }
            }
        }
        JSONObject list = new JSONObject();
        list.put("valid", valid);
        list.put("invalid", new JSONArray());
        JSONObject data = new JSONObject();
        data.put("list", list);
        data.put("opt_num", String.valueOf(count));
        data.put("opt_price", price.toPlainString());
        data.put("current_price", price.toPlainString());
        return data;
    }

    void addRoutes(Map<String, Function<JSONObject, Object>> routes) {
        routes.put("/v1_cart_search/listExchange", body -> cartList());
        // rank 0 the zone's own order, 1 price low to high, 2 high to low, 3 best selling first.
        routes.put("/v1_activity_exchange/list", body -> {
            List<JSONObject> found = new ArrayList<>(goods);
            int rank = body.getIntValue("rank");
            Comparator<JSONObject> byPrice = Comparator.comparingDouble(item -> item.getFloatValue("exchange_price"));
            if (rank == 1) found.sort(byPrice);
            if (rank == 2) found.sort(byPrice.reversed());
            if (rank == 3) found.sort(Comparator.comparingInt((JSONObject item) -> item.getIntValue("sales")).reversed());
            int page = Math.max(1, body.getIntValue("page"));
            int pageSize = body.getIntValue("page_size") > 0 ? body.getIntValue("page_size") : 10;
            JSONArray list = new JSONArray();
            for (int i = (page - 1) * pageSize; i < Math.min(found.size(), page * pageSize); i++) list.add(found.get(i));
            JSONObject data = new JSONObject();
            data.put("list", list);
            data.put("page", page);
            data.put("page_size", pageSize);
            data.put("total", found.size());
            // The totals of the zone's cart, shown below the list.
            data.put("total_exchange_num", cartList().getIntValue("opt_num"));
            data.put("total_exchange_price", cartList().getString("opt_price"));
            return data;
        });
    }
}
