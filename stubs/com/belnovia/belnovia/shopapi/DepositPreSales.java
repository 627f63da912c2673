// Stand-in for the shop backend's deposit pre-sale block (goods/v1/marketing/cms/goods with activity_type
// layout_deposit_presale; part of ShopApiStandIn, which can't be had): the shop's goods sold on a deposit
// (ShopOrders goods whose deposit is above 0), with their price, deposit and what is left to pay, one page at a time.
package com.belnovia.belnovia.shopapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

public final class DepositPreSales {

    private final ShopOrders shop;

    DepositPreSales(ShopOrders shop) {
        this.shop = shop;
    }

    private static String yuan(long cents) {
        return String.format(Locale.ROOT, "%d.%02d", cents / 100, cents % 100);
    }

    private JSONObject page(JSONObject body) {
        List<ShopOrders.Goods> found = new ArrayList<>();
        synchronized (shop) {
            for (ShopOrders.Goods goods : shop.goods.values()) {
                if (goods.deposit > 0 && goods.listed) found.add(goods);
            }
        }
        int page = Math.max(1, body.getIntValue("page"));
        int pageSize = body.getIntValue("page_size") > 0 ? body.getIntValue("page_size") : 20;
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * pageSize; i < Math.min(found.size(), page * pageSize); i++) {
            ShopOrders.Goods goods = found.get(i);
            JSONObject row = new JSONObject();
            row.put("goods_name", goods.name);
            row.put("spu_id", goods.goodsId);
            row.put("sku_id", goods.skuId);
            row.put("shop_goods_id", goods.shopGoodsId);
            row.put("shop_id", goods.shopId);
            row.put("selling_price", yuan(goods.price));
            row.put("deposit_price", yuan(goods.deposit));
            row.put("subhead", "尾款 ¥" + yuan(goods.price - goods.deposit));
            row.put("img_url", "");
            row.put("is_sell_out", goods.stock > 0 ? 0 : 1);
            list.add(row);
        }
        JSONObject data = new JSONObject();
        data.put("component_id", body.getString("component_id"));
        data.put("total", found.size());
        data.put("list", list);
        return data;
    }

    void addRoutes(Map<String, Function<JSONObject, Object>> routes) {
        routes.put("/goods/v1/marketing/cms/goods", this::page);
    }
}
