// Stand-in for the shop backend's bargains a user started (part of ShopApiStandIn, which can't be had): each one on a
// bargain promotion's goods, with the friends who cut its price so far (never below the promotion's lowest price);
// the bargain list marks the goods the signed-in user is bargaining on, "my cut price" lists that user's bargains by
// state, a bargain's detail gives its prices, goods and cuts, and the bargains running are recommended; the bargain
// list's marquee names the users whose bargains were cut down to the lowest price, and when.
package com.belnovia.belnovia.shopapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public final class ShopBargains {

    /** One bargain: who started it, on which promotion, and the friends' cuts (nickname and amount). */
    public static final class Apply {
        public final int id;
        public final String phone;
        public final ShopApiStandIn.Promotion promotion;
        public final List<JSONObject> cuts = new ArrayList<>();
        /** When (seconds) the cuts reached the lowest price; 0 while there is still a price to cut. */
        public long succeededAt;

        Apply(int id, String phone, ShopApiStandIn.Promotion promotion) {
            this.id = id;
            this.phone = phone;
            this.promotion = promotion;
        }
    }

    public final List<Apply> applies = new ArrayList<>();

    private final List<ShopApiStandIn.Promotion> promotions;
    private final Function<Long, ShopApiStandIn.Goods> goods;

    ShopBargains(List<ShopApiStandIn.Promotion> promotions, Function<Long, ShopApiStandIn.Goods> goods) {
        this.promotions = promotions;
        this.goods = goods;
    }

    /** The user starts a bargain on a bargain promotion. */
    public synchronized Apply start(String phone, long activityId) {
        for (ShopApiStandIn.Promotion promotion : promotions) {
            if (promotion.id == activityId && "bargain".equals(promotion.type)) {
                Apply apply = new Apply(applies.size() + 1, phone, promotion);
                applies.add(apply);
                return apply;
            }
        }
        throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "砍价活动不存在");
    }

    /** A friend cuts the price by this amount, or down to the lowest price when less is left. */
    public synchronized void cut(int applyId, String nickname, String amount) {
        Apply apply = applies.get(applyId - 1);
        BigDecimal cut = new BigDecimal(amount).min(left(apply));
        JSONObject record = new JSONObject();
        record.put("nickname", nickname);
        record.put("img_url", "");
        record.put("price", cut.toPlainString());
        record.put("remark", "帮你砍了" + cut.toPlainString() + "元");
        apply.cuts.add(record);
        if (apply.succeededAt == 0 && left(apply).signum() == 0) {
            apply.succeededAt = System.currentTimeMillis() / 1000;
        }
    }

    private BigDecimal original(Apply apply) {
        return new BigDecimal(goods.apply(apply.promotion.shopGoodsId).sellingPrice);
    }

    private static BigDecimal cutSum(Apply apply) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JSONObject cut : apply.cuts) sum = sum.add(cut.getBigDecimal("price"));
        return sum;
    }

    /** What is still to cut before the lowest price. */
    private BigDecimal left(Apply apply) {
        return original(apply).subtract(cutSum(apply)).subtract(new BigDecimal(apply.promotion.price)).max(BigDecimal.ZERO);
    }

    /** 1 while there is still a price to cut, 6 (to be ordered) once at the lowest price. */
    private int status(Apply apply) {
        return left(apply).signum() > 0 ? 1 : 6;
    }

    private Apply applyOf(String phone, long activityId) {
        for (Apply apply : applies) {
            if (apply.phone.equals(phone) && apply.promotion.id == activityId) return apply;
        }
        return null;
    }

    private synchronized JSONObject detail(JSONObject body) {
        int applyId = body.getIntValue("apply_id");
        if (applyId < 1 || applyId > applies.size()) {
            throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "砍价不存在");
        }
        Apply apply = applies.get(applyId - 1);
        ShopApiStandIn.Goods item = goods.apply(apply.promotion.shopGoodsId);
        JSONObject info = new JSONObject();
        info.put("activity_id", apply.promotion.id);
        info.put("activity_type", "bargain");
        info.put("apply_id", apply.id);
        info.put("bargain_price", cutSum(apply).toPlainString());
        info.put("cif_price", left(apply).toPlainString());
        info.put("end_time", apply.promotion.endTime);
        info.put("now", System.currentTimeMillis() / 1000);
        info.put("market_price", original(apply).subtract(cutSum(apply)).toPlainString());
        info.put("min_price", apply.promotion.price);
        info.put("original_price", item.sellingPrice);
        info.put("price", apply.cuts.isEmpty() ? "0.00" : apply.cuts.get(0).getString("price"));
        info.put("sku_id", item.shopGoodsId);
        info.put("welcome", "砍价进行中|邀请好友帮你砍到底价");
        JSONObject goodsInfo = new JSONObject();
        goodsInfo.put("goods_name", item.name);
        goodsInfo.put("img_url", "");
        goodsInfo.put("marking_price", item.markingPrice);
        goodsInfo.put("selling_price", item.sellingPrice);
        goodsInfo.put("shop_goods_id", item.shopGoodsId);
        JSONObject cuts = new JSONObject();
        cuts.put("bargain_num", apply.cuts.size());
        cuts.put("list", new JSONArray(new ArrayList<>(apply.cuts)));
        JSONObject data = new JSONObject();
        data.put("bargain_info", info);
        data.put("goods_info", goodsInfo);
        data.put("bargain_list", cuts);
        return data;
    }

    /** The user's bargains; status 0 lists them all, else only those in that state. */
    private synchronized JSONObject mine(String phone, JSONObject body) {
        int wanted = body.getIntValue("status");
        JSONArray list = new JSONArray();
        for (Apply apply : applies) {
            if (!apply.phone.equals(phone) || (wanted != 0 && wanted != status(apply))) continue;
            ShopApiStandIn.Goods item = goods.apply(apply.promotion.shopGoodsId);
            JSONObject row = new JSONObject();
            row.put("activity_id", apply.promotion.id);
            row.put("activity_type", "bargain");
            row.put("apply_id", apply.id);
            row.put("bargain_num", apply.cuts.size());
            row.put("goods_name", item.name);
            row.put("img_url", "");
            row.put("marketing_price", original(apply).subtract(cutSum(apply)).toPlainString());
            row.put("min_price", apply.promotion.price);
            row.put("original_price", item.sellingPrice);
            row.put("shop_name", "贝诺维亚自营");
            row.put("is_self_support", 1);
            row.put("sku_id", item.shopGoodsId);
            row.put("status", status(apply));
            row.put("status_name", status(apply) == 1 ? "砍价中" : "待下单");
            list.add(row);
        }
        JSONObject data = new JSONObject();
        data.put("list", list);
        data.put("total", list.size());
        return data;
    }

    /** The bargains cut down to the lowest price, the latest first: who started each and when it succeeded. */
    private synchronized JSONObject succeeded() {
        List<Apply> done = new ArrayList<>();
        for (Apply apply : applies) {
            if (apply.succeededAt > 0) done.add(apply);
        }
        done.sort((a, b) -> Long.compare(b.succeededAt, a.succeededAt));
        JSONArray list = new JSONArray();
        long now = System.currentTimeMillis() / 1000;
        for (Apply apply : done) {
            JSONObject row = new JSONObject();
            row.put("nickname", "用户" + apply.phone.substring(7));
            row.put("img_url", "");
            row.put("bargain_time", apply.succeededAt);
            row.put("now", now);
            list.add(row);
        }
        JSONObject data = new JSONObject();
        data.put("list", list);
        return data;
    }

    void addRoutes(Map<String, Function<JSONObject, Object>> routes, Supplier<String> user, Supplier<String> sessionPhone) {
        Function<JSONObject, Object> bargainList = routes.get("/v1_activity_bargain/bargainlist");
        routes.put("/v1_activity_bargain/bargainlist", body -> {
            JSONObject data = (JSONObject) bargainList.apply(body);
            String phone = sessionPhone.get();
            synchronized (this) {
                for (Object o : data.getJSONArray("list")) {
                    JSONObject row = (JSONObject) o;
                    Apply apply = phone == null ? null : applyOf(phone, row.getLongValue("activity_id"));
                    if (apply == null) continue;
                    row.put("apply_id", apply.id);
                    row.put("bargain_num", apply.cuts.size());
                    row.put("status", status(apply));
                    row.put("status_name", status(apply) == 1 ? "砍价中" : "待下单");
                }
            }
            return data;
        });
        routes.put("/v1_activity_bargain/bargainDetail", this::detail);
        routes.put("/v1_activity_bargain/rotationChart", body -> succeeded());
        routes.put("/v1_activity_bargain/myBargainList", body -> mine(user.get(), body));
        routes.put("/v1_activity_bargain/recommendList", body -> {
            JSONArray list = new JSONArray();
            long now = System.currentTimeMillis() / 1000;
            for (ShopApiStandIn.Promotion promotion : promotions) {
                if (!"bargain".equals(promotion.type) || promotion.endTime <= now || list.size() >= Math.max(1, body.getIntValue("limit"))) continue;
                ShopApiStandIn.Goods item = goods.apply(promotion.shopGoodsId);
                JSONObject row = new JSONObject();
                row.put("activity_id", promotion.id);
                row.put("activity_type", "bargain");
                row.put("goods_name", item.name);
                row.put("img_url", "");
                row.put("min_price", promotion.price);
                row.put("original_price", item.sellingPrice);
                row.put("stock", promotion.stock);
                list.add(row);
            }
            JSONObject data = new JSONObject();
            data.put("list", list);
            return data;
        });
    }
}
