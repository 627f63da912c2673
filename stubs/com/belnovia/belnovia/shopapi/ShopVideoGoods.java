// Stand-in for the shop backend's video goods (/v1_goods_spec/video; part of ShopApiStandIn, which can't be had): the
// home page's video components, each one video (its address, cover, title and introduction) with the shop's goods
// shown under it (ShopOrders goods, with their names and prices), one page at a time. The shop holds no video files;
// a component names its video by address only.
package com.belnovia.belnovia.shopapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

public final class ShopVideoGoods {

    /** One video component: its video and the shop goods ids shown under it. */
    public static final class Component {
        public final String id;
        public final JSONObject video = new JSONObject();
        public final List<Long> shopGoodsIds = new ArrayList<>();

        Component(String id) {
            this.id = id;
        }
    }

    public final Map<String, Component> components = new LinkedHashMap<>();

    private final ShopOrders shop;

    ShopVideoGoods(ShopOrders shop) {
        this.shop = shop;
    }

    /** Puts up a video component with its video and goods; it answers from then on. */
    public synchronized Component add(String componentId, String videoId, String url, String title, String intro, long... shopGoodsIds) {
        Component component = new Component(componentId);
        component.video.put("video_id", videoId);
        component.video.put("url", url);
        component.video.put("cover_url", "");
        component.video.put("video_title", title);
        component.video.put("video_intro", intro);
        component.video.put("component_id", componentId);
        for (long id : shopGoodsIds) component.shopGoodsIds.add(id);
        components.put(componentId, component);
        return component;
    }

    private static String yuan(long cents) {
        return String.format(Locale.ROOT, "%d.%02d", cents / 100, cents % 100);
    }

    private synchronized JSONObject page(JSONObject body) {
        Component component = components.get(body.getString("component_id"));
        if (component == null) {
            throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "视频不存在");
        }
        List<ShopOrders.Goods> found = new ArrayList<>();
        synchronized (shop) {
            for (long id : component.shopGoodsIds) {
                ShopOrders.Goods goods = shop.goods.get(id);
                if (goods != null && goods.listed) found.add(goods);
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
            row.put("shop_goods_id", goods.shopGoodsId);
            row.put("shop_id", goods.shopId);
            row.put("selling_price", yuan(goods.price));
            row.put("img_url", "");
            row.put("is_sell_out", goods.stock > 0 ? 0 : 1);
            list.add(row);
        }
        JSONObject data = new JSONObject();
        data.put("video", component.video);
        data.put("total", found.size());
        data.put("list", list);
        return data;
    }

    void addRoutes(Map<String, Function<JSONObject, Object>> routes) {
        routes.put("/v1_goods_spec/video", this::page);
    }
}
