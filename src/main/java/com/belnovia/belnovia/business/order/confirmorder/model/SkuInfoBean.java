/*
 * Describes one SKU in the order, giving the shop, category, price and SPU values that fastjson
 * reads and writes under the snake_case keys in the annotations. Every member is a plain getter or
 * setter with no checks, so unset numbers stay 0 and unset strings stay null.
 */
package com.belnovia.belnovia.business.order.confirmorder.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class SkuInfoBean implements INoProguard {
    /**
     * shop_id : 10280000028
     * category_id : 1
     * shop_goods_id : 1
     * owner_site_id : 1920
     * spu_id : 1
     * real_price : 3
     * category_path : 12,13
     */

    @JSONField(name = "shop_id")
    private long shopId;
    @JSONField(name = "category_id")
    private long categoryId;
    @JSONField(name = "shop_goods_id")
    private long shopGoodsId;
    @JSONField(name = "owner_site_id")
    private long ownerSiteId;
    /**
     * Held as a whole number in a long; the sample value is 3. The code does no rounding or unit
     * change, so the value is sent and received exactly as stored.
     */
    @JSONField(name = "real_price")
    private long realPrice;
    /**
     * A single string rather than a list. The sample gives it as comma-separated category values,
     * 12,13, which callers must split themselves.
     */
    @JSONField(name = "category_path")
    private String categoryPath;

    /**
     * can_use_coupon : 是否可用于计算可用优惠券 0 不可以， 1可以
     */
    @JSONField(name = "can_use_coupon")
    private int canUseCoupon;
    /**
     * spu_id : 58
     */
    @JSONField(name = "spu_id")
    private long spuId;

    /**
     * activity_type has no sample in the comment above; like the other strings it stays null until
     * set.
     */
    @JSONField(name = "activity_type")
    private String activityType;

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public int getCanUseCoupon() {
        return canUseCoupon;
    }

    public void setCanUseCoupon(int canUseCoupon) {
        this.canUseCoupon = canUseCoupon;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public long getShopGoodsId() {
        return shopGoodsId;
    }

    public void setShopGoodsId(long shopGoodsId) {
        this.shopGoodsId = shopGoodsId;
    }

    public long getOwnerSiteId() {
        return ownerSiteId;
    }

    public void setOwnerSiteId(long ownerSiteId) {
        this.ownerSiteId = ownerSiteId;
    }

    public long getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(long realPrice) {
        this.realPrice = realPrice;
    }

    public String getCategoryPath() {
        return categoryPath;
    }

    public void setCategoryPath(String categoryPath) {
        this.categoryPath = categoryPath;
    }

    public long getSpuId() {
        return spuId;
    }

    public void setSpuId(long spuId) {
        this.spuId = spuId;
    }
}
