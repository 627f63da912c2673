// Stand-in for the shop backend's goods pages beyond the goods themselves (part of ShopApiStandIn, which
// can't be had): the goods a user may like (the shop's goods in stock, as its goods search lists them), and the new
// products (the goods of the categories the shop tags 新品, of one shop when asked), each goods' gallery images and detail video, and the
// stores where a shop's goods can be seen and picked up, by region.
package com.belnovia.belnovia.shopapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public final class ShopGoodsPages {

    private final List<ShopApiStandIn.Category> categories;
    /** shop_goods_id -> the URLs of its gallery images, in their order; none unless a test's data gives them. */
    public final Map<Long, List<String>> gallery = new HashMap<>();
    /** shop_goods_id -> the URL of its detail video. */
    public final Map<Long, String> videos = new HashMap<>();

    ShopGoodsPages(List<ShopApiStandIn.Category> categories, List<ShopApiStandIn.Goods> goods) {
        this.categories = categories;
        for (ShopApiStandIn.Goods item : goods) goodsShops.put(item.shopGoodsId, item.shopId);
    }

    /** Each shop's stores (none unless a test's data gives them), as store() makes them. */
    public final Map<Long, List<JSONObject>> stores = new HashMap<>();

    /** shop_goods_id -> its shop, for the catalogue's goods and the goods the order shop sells. */
    final Map<Long, Long> goodsShops = new HashMap<>();

    /** A store, in its province, city and district, at its address and coordinates. */
    public static JSONObject store(long id, String name, long province, String provinceName, long city, String cityName,
                                   long district, String districtName, String address, String lat, String lng) {
        JSONObject store = new JSONObject();
        store.put("id", id);
        store.put("name", name);
        store.put("province", province);
        store.put("province_str", provinceName);
        store.put("city", city);
        store.put("city_str", cityName);
        store.put("district", district);
        store.put("district_str", districtName);
        store.put("detail_address", provinceName + cityName + districtName + address);
        store.put("lat", lat);
        store.put("lng", lng);
        store.put("service_time", "09:00-18:00");
        return store;
    }

    /** A goods detail's gallery (as its SKU's goods_gallery) and detail video. */
    void media(long shopGoodsId, JSONObject detail, JSONObject sku) {
        JSONArray images = new JSONArray();
        for (String url : gallery.getOrDefault(shopGoodsId, new ArrayList<>())) {
            JSONObject image = new JSONObject();
            image.put("big", url);
            image.put("small", url);
            images.add(image);
        }
        sku.put("goods_gallery", images);
        if (videos.containsKey(shopGoodsId)) {
            JSONObject video = new JSONObject();
            video.put("url", videos.get(shopGoodsId));
            detail.put("detail_video", video);
        }
    }

    void addRoutes(Map<String, Function<JSONObject, Object>> routes) {
        Function<JSONObject, Object> search = routes.get("/v1_goods_search/index");
        routes.put("/v1_cart_index/guessYourLike", body -> {
            JSONObject query = new JSONObject();
            query.put("in_stock", 1);
            query.put("page", body.getIntValue("page"));
            query.put("page_size", body.getIntValue("page_size"));
            return search.apply(query);
        });
        routes.put("/goods/v1/marketing/new/goods", body -> {
            JSONArray newCategories = new JSONArray();
            for (ShopApiStandIn.Category category : categories) {
                if ("新品".equals(category.tag)) newCategories.add(category.id);
            }
            JSONObject query = new JSONObject();
            query.put("category_id", newCategories);
            // A shop's new products are its own goods of those categories.
            query.put("shop_id", body.getString("shop_id"));
            query.put("page", body.getIntValue("page"));
            query.put("page_size", body.getIntValue("page_size"));
            // No tagged category: no new products (an empty filter would list every goods).
            return newCategories.isEmpty() ? new JSONObject() : search.apply(query);
        });
        // The stores of the goods' shop, in the region asked for (0 for any).
        routes.put("/goods/v2/goods/node", body -> {
            JSONArray list = new JSONArray();
            JSONArray goods = body.getJSONArray("shop_goods_ids");
            long shopId = goods == null || goods.isEmpty() ? 0 : goodsShops.getOrDefault(goods.getJSONObject(0).getLongValue("shop_goods_id"), 0L);
            for (JSONObject store : stores.getOrDefault(shopId, new ArrayList<>())) {
                if (matches(body, store, "province") && matches(body, store, "city") && matches(body, store, "district")) list.add(store);
            }
            JSONObject data = new JSONObject();
            data.put("list", list);
            return data;
        });
    }

    private static boolean matches(JSONObject body, JSONObject store, String level) {
        return body.getLongValue(level) <= 0 || body.getLongValue(level) == store.getLongValue(level);
    }
}
