// Stand-in for the shop backend's goods search beyond finding goods by word, category and shop (part of ShopApiStandIn,
// which can't be had): the search's choices (a price range; self-run shops' goods, new goods (of a category tagged 新品),
// fashion goods (of a category tagged 时尚), goods in stock), its orders (综合 as held, 销量 by what paid orders sold, 新品
// first, price up or down), the choices its filter offers (those some of the found goods meet), and each row's promotion
// labels (the full reductions and full gifts running on the goods, a flash sale running on it).
package com.belnovia.belnovia.shopapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ShopGoodsSearch {

    /** The search's choices, as the app sends them (its filter's tag keys), and the words its filter shows them by. */
    private static final Map<String, String> CHOICES = new LinkedHashMap<>();

    static {
        CHOICES.put("self_support", "自营");
        CHOICES.put("new_pro", "新品");
        CHOICES.put("fashion", "时尚");
        CHOICES.put("in_stock", "有货");
    }

    private final ShopApiStandIn api;

    ShopGoodsSearch(ShopApiStandIn api) {
        this.api = api;
    }

    /** Whether the goods meets the choice: its shop runs itself, its category is tagged so, it is in stock. */
    private boolean meets(ShopApiStandIn.Goods item, String choice) {
        switch (choice) {
            case "self_support":
                for (ShopApiStandIn.Shop shop : api.shops) {
                    if (shop.id == item.shopId) return shop.selfSupport;
                }
                return false;
            case "in_stock":
                return item.stock > 0;
            default:
                return taggedCategory(item.categoryId, CHOICES.get(choice));
        }
    }

    /** True when the category or one above it carries this tag. */
    private boolean taggedCategory(int categoryId, String tag) {
        while (categoryId != 0) {
            int parent = 0;
            for (ShopApiStandIn.Category category : api.categories) {
                if (category.id == categoryId) {
                    if (tag.equals(category.tag)) return true;
                    parent = category.pid;
                }
            }
            categoryId = parent;
        }
        return false;
    }

    /** Whether the goods is in the asked price range (start_price, end_price in yuan, either may be empty) and meets the chosen choices. */
    boolean matches(JSONObject body, ShopApiStandIn.Goods item) {
        BigDecimal price = new BigDecimal(item.sellingPrice);
        String start = body.getString("start_price");
        String end = body.getString("end_price");
        if (start != null && !start.trim().isEmpty() && price.compareTo(new BigDecimal(start.trim())) < 0) return false;
        if (end != null && !end.trim().isEmpty() && price.compareTo(new BigDecimal(end.trim())) > 0) return false;
        for (String choice : CHOICES.keySet()) {
            if (body.getIntValue(choice) == 1 && !meets(item, choice)) return false;
        }
        return true;
    }

    /** How many pieces of the goods paid orders hold. */
    private int sold(long shopGoodsId) {
        int sold = 0;
        synchronized (api.shop) {
            for (ShopOrders.Order order : api.shop.orders.values()) {
                if (order.paidTime <= 0) continue;
                for (ShopOrders.OrderLine line : order.lines) {
                    if (line.goods.shopGoodsId == shopGoodsId) sold += line.qty;
                }
            }
        }
        return sold;
    }

    /**
     * Orders the found goods: price_sort 1 cheapest first, 2 dearest first (the goods list's price); else sale_sort
     * best sold first (the goods list's 销量); else by sort: 2 best sold first, 4 new goods first, 31 cheapest first,
     * 32 dearest first, 1 (综合) as held.
     */
    void sort(JSONObject body, List<ShopApiStandIn.Goods> found) {
        Comparator<ShopApiStandIn.Goods> byPrice = Comparator.comparing(item -> new BigDecimal(item.sellingPrice));
        Comparator<ShopApiStandIn.Goods> bySales = Comparator.comparingInt(item -> -sold(item.shopGoodsId));
        int priceSort = body.getIntValue("price_sort");
        int sort = body.getIntValue("sort");
        if (priceSort == 0) priceSort = sort == 31 ? 1 : sort == 32 ? 2 : 0;
        if (priceSort == 1) {
            found.sort(byPrice);
        } else if (priceSort == 2) {
            found.sort(byPrice.reversed());
        } else if (body.getIntValue("sale_sort") > 0 || sort == 2) {
            found.sort(bySales);
        } else if (sort == 4) {
            found.sort(Comparator.comparing(item -> !meets(item, "new_pro")));
        }
    }

    /** The filter's choices: those some of the found goods meet, as {key, value}. */
    JSONArray tags(List<ShopApiStandIn.Goods> found) {
        JSONArray tags = new JSONArray();
        for (Map.Entry<String, String> choice : CHOICES.entrySet()) {
            for (ShopApiStandIn.Goods item : found) {
                if (meets(item, choice.getKey())) {
                    JSONObject tag = new JSONObject();
                    tag.put("key", choice.getKey());
                    tag.put("value", choice.getValue());
                    tags.add(tag);
                    break;
                }
            }
        }
        return tags;
    }

    /**
     * A row's promotion labels: its running full reductions and full gifts (promotions, by name 满减 or 满赠), a flash
     * sale running on it (activity miaosha001); the search's rows show them all as tags.
     */
    void label(ShopApiStandIn.Goods item, JSONObject row) {
        JSONArray promotions = api.fullPromotions.ofGoods(item.shopGoodsId);
        JSONArray tags = new JSONArray();
        for (int i = 0; i < promotions.size(); i++) tags.add(promotions.getJSONObject(i).getString("name"));
        long now = System.currentTimeMillis() / 1000;
        for (ShopApiStandIn.Promotion promotion : api.promotions) {
            if ("spike".equals(promotion.type) && promotion.shopGoodsId == item.shopGoodsId
                    && promotion.startTime <= now && now < promotion.endTime) {
                JSONObject activity = new JSONObject();
                activity.put("activity_id", String.valueOf(promotion.id));
                activity.put("activity_type", "miaosha001");
                row.put("activity", activity);
                tags.add("秒杀");
                break;
            }
        }
        row.put("promotions", promotions);
        row.put("tags", tags);
    }
}
