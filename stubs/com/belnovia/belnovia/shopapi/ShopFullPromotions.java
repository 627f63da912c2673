// Stand-in for the shop backend's full-reduction (满减) and full-gift (满赠) promotions (part of ShopApiStandIn, which
// can't be had): a shop's promotion over some of its goods, met when the selected goods of it in the cart come to its
// threshold; a full reduction takes so much off, a full gift gives coupons of its gift batches. A goods detail lists
// the promotions of its goods; the cart groups a shop's goods under their promotion, met or not from the cart's
// amount; the promotion's goods page reads its words and gifts (/v1_activity_index/getPromotionsInfo) and the gift
// coupons' batches (/act/v1/coupon/getbatchcoupondetail). A met full reduction's cut comes off the cart's and the
// order's total (ShopOrders asks for it); no gift coupon is given here.
package com.belnovia.belnovia.shopapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

public final class ShopFullPromotions {

    /** The promotion types the app knows: a full reduction by amount, a full gift by amount. */
    public static final String FULL_CUT = "manyuanjian001";
    public static final String FULL_GIFT = "manyuanzeng001";

    /** One promotion: its id and code, its type, its shop and goods, its threshold and cut (cents), its gift coupons (batch number -> how many) and its time (s). */
    public static final class Promotion {
        public final long marketingId;
        public final String code;
        public final String type;
        public final String title;
        public final long shopId;
        public final List<Long> goods;
        public final long threshold;
        public final long cut;
        public final Map<String, Integer> giftCoupons = new LinkedHashMap<>();
        public long startTime;
        public long endTime;

        public Promotion(long marketingId, String code, String type, String title, long shopId, List<Long> goods, long threshold, long cut) {
            this.marketingId = marketingId;
            this.code = code;
            this.type = type;
            this.title = title;
            this.shopId = shopId;
            this.goods = new ArrayList<>(goods);
            this.threshold = threshold;
            this.cut = cut;
        }

        /** Its tag: 满减 or 满赠. */
        public String label() {
            return FULL_CUT.equals(type) ? "满减" : "满赠";
        }
    }

    public final List<Promotion> promotions = new ArrayList<>();
    /** The batches of the coupons full gifts give; not offered on goods details as the shops' batches are. */
    public final List<CouponBatches.Batch> giftBatches = new ArrayList<>();

    private final ShopOrders shop;
    private final CouponBatches couponBatches;

    ShopFullPromotions(ShopOrders shop, CouponBatches couponBatches) {
        this.shop = shop;
        this.couponBatches = couponBatches;
        long now = System.currentTimeMillis() / 1000;
        Promotion cut = new Promotion(3001, "MJ3001", FULL_CUT, "灶具满减", 1, Arrays.asList(1001L, 1002L), 200000, 20000);
        Promotion gift = new Promotion(3002, "MZ3002", FULL_GIFT, "厨房好物满赠", 2, Arrays.asList(1003L, 1004L), 300000, 0);
        giftBatches.add(new CouponBatches.Batch("ZQ3002", 9302, "满500减50", "50", 50000, 2, 1));
        gift.giftCoupons.put("ZQ3002", 1);
        for (Promotion promotion : Arrays.asList(cut, gift)) {
            promotion.startTime = now - 86400;
            promotion.endTime = now + 30 * 86400;
            promotions.add(promotion);
        }
    }

    private static String yuan(long cents) {
        return String.format(Locale.ROOT, "%d.%02d", cents / 100, cents % 100);
    }

    private static String wholeYuan(long cents) {
        return cents % 100 == 0 ? String.valueOf(cents / 100) : yuan(cents);
    }

    private CouponBatches.Batch batch(String batchNumber) {
        List<CouponBatches.Batch> all = new ArrayList<>(giftBatches);
        all.addAll(couponBatches.batches);
        for (CouponBatches.Batch batch : all) {
            if (batch.batchNumber.equals(batchNumber)) return batch;
        }
        return null;
    }

    /** What it gives: "满2000元减200元", "满3000元赠满500减50优惠券". */
    public String words(Promotion promotion) {
        StringBuilder words = new StringBuilder("满" + wholeYuan(promotion.threshold) + "元");
        if (FULL_CUT.equals(promotion.type)) return words.append("减").append(wholeYuan(promotion.cut)).append("元").toString();
        words.append("赠");
        for (Map.Entry<String, Integer> coupon : promotion.giftCoupons.entrySet()) {
            CouponBatches.Batch batch = batch(coupon.getKey());
            words.append(batch == null ? "" : batch.name).append("优惠券");
            if (coupon.getValue() > 1) words.append("×").append(coupon.getValue());
        }
        return words.toString();
    }

    private Promotion find(long marketingId, String code) {
        for (Promotion promotion : promotions) {
            if (promotion.marketingId == marketingId || promotion.code.equals(code)) return promotion;
        }
        throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "活动不存在或已结束");
    }

    private boolean running(Promotion promotion) {
        long now = System.currentTimeMillis() / 1000;
        return promotion.startTime <= now && now < promotion.endTime;
    }

    private Promotion of(long shopGoodsId) {
        for (Promotion promotion : promotions) {
            if (running(promotion) && promotion.goods.contains(shopGoodsId)) return promotion;
        }
        return null;
    }

    /** Whether the promotion of this id runs on the goods: its goods page lists those. */
    public boolean covers(long marketingId, long shopGoodsId) {
        for (Promotion promotion : promotions) {
            if (promotion.marketingId == marketingId) return running(promotion) && promotion.goods.contains(shopGoodsId);
        }
        return false;
    }

    /** The goods detail's promotion rows: the running promotions over the goods. */
    public JSONArray ofGoods(long shopGoodsId) {
        JSONArray rows = new JSONArray();
        for (Promotion promotion : promotions) {
            if (running(promotion) && promotion.goods.contains(shopGoodsId)) {
                JSONObject row = new JSONObject();
                row.put("promotions_id", promotion.code);
                row.put("promotions_type", promotion.type);
                row.put("name", promotion.label());
                row.put("promotions_name", promotion.title);
                row.put("description", new JSONArray(new ArrayList<>(Arrays.asList((Object) words(promotion)))));
                row.put("marketing_id", promotion.marketingId);
                rows.add(row);
            }
        }
        return rows;
    }

    /** The promotion's block of a cart group of its goods: met or not from what the selected lines come to. */
    private JSONObject block(Promotion promotion, List<ShopOrders.CartLine> lines) {
        long amount = 0;
        for (ShopOrders.CartLine line : lines) {
            if (line.selected == 1) amount += line.goods.price * line.qty;
        }
        boolean met = amount >= promotion.threshold;
        String privilege = met ? "已" + words(promotion).replaceFirst("元", "元，")
                : words(promotion) + "，还差" + yuan(promotion.threshold - amount) + "元";
        JSONObject block = new JSONObject();
        block.put("marketing_id", promotion.marketingId);
        block.put("marketing_code", promotion.code);
        block.put("marketing_type", promotion.type);
        block.put("label_name", promotion.label());
        block.put("privilege", privilege);
        block.put("shop_id", promotion.shopId);
        if (FULL_CUT.equals(promotion.type)) {
            block.put("name", promotion.title);
            block.put("copywriting", words(promotion));
            block.put("status", 1);
            block.put("is_buy_full", met ? 1 : 0);
            block.put("full_cut_price", yuan(amount));
            block.put("coupon_price", yuan(met ? promotion.cut : 0));
            block.put("full_cut_num", String.valueOf(lines.size()));
            block.put("across_shop", 0);
            block.put("start_time", promotion.startTime);
            block.put("end_time", promotion.endTime);
            block.put("current_time", System.currentTimeMillis() / 1000);
        } else {
            block.put("is_meet", met ? 1 : 0);
            block.put("full_gift_price", yuan(amount));
            block.put("doorsill", promotion.threshold / 100);
            block.put("rule_id", promotion.marketingId);
            block.put("is_gift", 0);
            block.put("sku_list", new JSONArray());
            JSONArray coupons = new JSONArray();
            for (Map.Entry<String, Integer> coupon : promotion.giftCoupons.entrySet()) {
                JSONObject json = new JSONObject();
                json.put("batch_number", coupon.getKey());
                json.put("qty", coupon.getValue());
                coupons.add(json);
            }
            block.put("coupon_list", coupons);
        }
        return block;
    }

    /** What the running full reductions these lines meet take off them (cents): each one's cut, met from the lines of its goods. */
    synchronized long cut(List<ShopOrders.OrderLine> lines) {
        long cut = 0;
        for (Promotion promotion : promotions) {
            if (!FULL_CUT.equals(promotion.type) || !running(promotion)) continue;
            long amount = 0;
            for (ShopOrders.OrderLine line : lines) {
                if (promotion.goods.contains(line.goods.shopGoodsId)) amount += line.price * line.qty;
            }
            if (amount > 0 && amount >= promotion.threshold) cut += promotion.cut;
        }
        return cut;
    }

    /**
     * Splits each shop group of the cart list into the goods under no promotion and a group for each promotion with its
     * block (full_cut_activity or full_gift); the list also names every promotion the cart has goods of.
     */
    synchronized void group(JSONObject cartList) {
        JSONArray valid = new JSONArray();
        JSONArray cuts = new JSONArray();
        JSONArray gifts = new JSONArray();
        for (Object item : cartList.getJSONArray("valid")) {
            JSONObject shopGroup = (JSONObject) item;
            Map<Promotion, JSONObject> groups = new LinkedHashMap<>();
            Map<Promotion, List<ShopOrders.CartLine>> lines = new LinkedHashMap<>();
            for (Object goods : shopGroup.getJSONArray("good_list")) {
                ShopOrders.CartLine line = shop.cart.get(((JSONObject) goods).getString("cart_seq"));
                Promotion promotion = line == null ? null : of(line.goods.shopGoodsId);
                JSONObject group = groups.computeIfAbsent(promotion, p -> {
                    JSONObject json = new JSONObject();
                    json.put("shop", shopGroup.get("shop"));
                    json.put("good_list", new JSONArray());
                    return json;
                });
                group.getJSONArray("good_list").add(goods);
                lines.computeIfAbsent(promotion, p -> new ArrayList<>()).add(line);
            }
            for (Map.Entry<Promotion, JSONObject> group : groups.entrySet()) {
                Promotion promotion = group.getKey();
                if (promotion != null) {
                    JSONObject block = block(promotion, lines.get(promotion));
                    group.getValue().put(FULL_CUT.equals(promotion.type) ? "full_cut_activity" : "full_gift", block);
                    (FULL_CUT.equals(promotion.type) ? cuts : gifts).add(block);
                }
                valid.add(group.getValue());
            }
        }
        cartList.put("valid", valid);
        cartList.put("full_cut_activity", cuts);
        cartList.put("full_gift", gifts);
    }

    private synchronized JSONObject info(JSONObject body) {
        Promotion promotion = find(body.getLongValue("marketing_id"), body.getString("promotions_id"));
        JSONObject data = new JSONObject();
        data.put("promotions_id", promotion.code);
        data.put("promotions_type", promotion.type);
        data.put("promotions_name", promotion.title);
        data.put("name", promotion.label());
        data.put("description", words(promotion));
        data.put("start_time", promotion.startTime);
        data.put("end_time", promotion.endTime);
        data.put("now", System.currentTimeMillis() / 1000);
        JSONArray gift = new JSONArray();
        for (Map.Entry<String, Integer> coupon : promotion.giftCoupons.entrySet()) {
            JSONObject json = new JSONObject();
            json.put("id", coupon.getKey());
            json.put("type", 2);
            json.put("rule_id", String.valueOf(promotion.marketingId));
            json.put("num", coupon.getValue());
            gift.add(json);
        }
        data.put("gift", gift);
        return data;
    }

    /** The batches of the asked batch numbers (gift batches and the shops' own), as a coupon's detail shows them. */
    private synchronized JSONObject batchDetails(JSONObject body) {
        JSONArray list = new JSONArray();
        JSONArray numbers = body.getJSONArray("batch_numbers");
        for (int i = 0; numbers != null && i < numbers.size(); i++) {
            CouponBatches.Batch batch = batch(numbers.getString(i));
            if (batch == null) continue;
            JSONObject json = new JSONObject();
            json.put("batch_number", batch.batchNumber);
            json.put("coupon_id", batch.couponId);
            json.put("coupon_name", batch.name);
            json.put("coupon_type", 1);
            json.put("coupon_type_name", "满减券");
            json.put("subtract_xax", batch.quota);
            json.put("subtract_min", yuan(batch.usePrice));
            json.put("use_condition", batch.usePrice);
            json.put("use_intro", (batch.shopId == 0 ? "全场" : "本店") + "商品满" + wholeYuan(batch.usePrice) + "元可用，发放后30天内有效");
            json.put("total", 1);
            list.add(json);
        }
        JSONObject data = new JSONObject();
        data.put("list", list);
        return data;
    }

    void addRoutes(Map<String, Function<JSONObject, Object>> routes) {
        routes.put("/v1_activity_index/getPromotionsInfo", this::info);
        routes.put("/act/v1/coupon/getbatchcoupondetail", this::batchDetails);
        shop.cartPromotions = this::group;
        shop.fullCut = this::cut;
    }
}
