// Stand-in for the shop backend's coupon batches (part of ShopApiStandIn, which can't be had): the coupons a shop, or
// the platform for all shops, hands out. A goods detail lists the batches of the goods' shop that the user can still
// take and the user's unused coupons for that shop (/coupon/v1/couponInfo/getCouponListToDetail); taking one
// (/coupon/v1/coupon/receiveCouponDetail) gives the user a coupon of the batch (ShopApiStandIn.coupons), up to the
// batch's limit per user. None are held until a test or the start adds one.
package com.belnovia.belnovia.shopapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public final class CouponBatches {

    /** One batch: its coupon's id, name and value (yuan), the goods total it needs (cents), its shop (0 for all) and the coupons each user may take. */
    public static final class Batch {
        public final String batchNumber;
        public final long couponId;
        public final String name;
        public final String quota;
        public final long usePrice;
        public final long shopId;
        public final int perUser;

        public Batch(String batchNumber, long couponId, String name, String quota, long usePrice, long shopId, int perUser) {
            this.batchNumber = batchNumber;
            this.couponId = couponId;
            this.name = name;
            this.quota = quota;
            this.usePrice = usePrice;
            this.shopId = shopId;
            this.perUser = perUser;
        }
    }

    public final List<Batch> batches = new ArrayList<>();

    private final ShopApiStandIn shop;

    CouponBatches(ShopApiStandIn shop) {
        this.shop = shop;
    }

    private List<ShopApiStandIn.Coupon> couponsOf(String phone) {
        return phone == null ? new ArrayList<>() : shop.coupons.getOrDefault(phone, new ArrayList<>());
    }

    private int taken(String phone, Batch batch) {
        int n = 0;
        for (ShopApiStandIn.Coupon coupon : couponsOf(phone)) {
            if (batch.batchNumber.equals(coupon.batchNumber)) n++;
        }
        return n;
    }

    /** The goods detail's shop: the form's shop, or the shop of its goods. */
    private long shopOf(JSONObject body) {
        if (body.getLongValue("shop_id") > 0) return body.getLongValue("shop_id");
        for (ShopApiStandIn.Goods item : shop.goods) {
            if (item.shopGoodsId == body.getLongValue("spu_id")) return item.shopId;
        }
        throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "商品不存在");
    }

    private synchronized JSONObject detailList(JSONObject body, String phone) {
        long shopId = shopOf(body);
        long now = System.currentTimeMillis() / 1000L;
        JSONArray canReceive = new JSONArray();
        for (Batch batch : batches) {
            if ((batch.shopId == 0 || batch.shopId == shopId) && taken(phone, batch) < batch.perUser) {
                JSONObject json = new JSONObject();
                json.put("title", batch.name);
                json.put("coupon_id", batch.couponId);
                json.put("coupon_name", batch.name);
                json.put("quota", batch.quota);
                json.put("quota_unit", "元");
                json.put("coupon_type", 1);
                json.put("batch_number", batch.batchNumber);
                json.put("use_condition", "满" + batch.usePrice / 100 + "可用");
                json.put("validity_time", "领取后30天内有效");
                json.put("now", now);
                canReceive.add(json);
            }
        }
        JSONArray hasReceive = new JSONArray();
        for (ShopApiStandIn.Coupon coupon : couponsOf(phone)) {
            if ((coupon.shopId == 0 || coupon.shopId == shopId) && !coupon.used && coupon.endTime >= now) {
                JSONObject json = new JSONObject();
                json.put("title", coupon.name);
                json.put("coupon_id", coupon.couponId);
                json.put("coupon_name", coupon.name);
                json.put("quota", coupon.quota);
                json.put("quota_unit", "元");
                json.put("coupon_type", 1);
                json.put("batch_number", coupon.batchNumber);
                json.put("use_condition", coupon.condition);
                json.put("my_coupon_seq", coupon.seq);
                json.put("begin_time", coupon.beginTime);
                json.put("end_time", coupon.endTime);
                json.put("now", now);
                hasReceive.add(json);
            }
        }
        JSONObject data = new JSONObject();
        data.put("can_receive_list", canReceive);
        data.put("has_receive_list", hasReceive);
        return data;
    }

    private synchronized JSONObject receive(JSONObject body, String phone) {
        for (Batch batch : batches) {
            if (batch.batchNumber.equals(body.getString("batch_number"))) {
                if (taken(phone, batch) >= batch.perUser) {
                    throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "您已领取过该优惠券");
                }
                ShopApiStandIn.Coupon coupon = shop.giveCoupon(phone, batch.couponId, batch.name, batch.quota, batch.usePrice, batch.shopId, batch.batchNumber);
                JSONObject data = new JSONObject();
                data.put("my_coupon_seq", coupon.seq);
                data.put("begin_time", coupon.beginTime);
                data.put("end_time", coupon.endTime);
                return data;
            }
        }
        throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "优惠券不存在");
    }

    void addRoutes(Map<String, Function<JSONObject, Object>> routes, Supplier<String> user, Supplier<String> sessionPhone) {
        routes.put("/coupon/v1/couponInfo/getCouponListToDetail", body -> detailList(body, sessionPhone.get()));
        routes.put("/coupon/v1/coupon/receiveCouponDetail", body -> receive(body, user.get()));
    }
}
