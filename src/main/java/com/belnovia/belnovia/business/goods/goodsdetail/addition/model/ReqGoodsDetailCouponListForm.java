/*
 * Carries the query for a goods detail coupon list: source system, activity id and type, category
 * id and path, spu id, business id, site id and shop id. Each field is named for a snake_case JSON
 * key. It only stores values; the getters and setters run no checks.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.addition.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * INSTRUCTIONS：优惠券列表接口请求 Form
 */
public class ReqGoodsDetailCouponListForm implements INoProguard {
    /**
     * 来源系统
     */
    @JSONField(name = "from_system")
    private String fromSystem;

    /**
     * 活动ID
     */
    @JSONField(name = "activity_id")
    private String activityId;

    /**
     * 活动类型
     */
    @JSONField(name = "activity_type")
    private String activityType;

    /**
     * 分类编号
     */
    @JSONField(name = "category_id")
    private long categoryId;

    /**
     * 分类路径
     */
    @JSONField(name = "category_path")
    private String categoryPath;

    /**
     * 商品ID
     */
    @JSONField(name = "spu_id")
    private long spuId;

    /**
     * 商家编号
     */
    @JSONField(name = "business_id")
    private int businessId;

    /**
     * 站点编号
     */
    @JSONField(name = "site_id")
    private int siteId;

    /**
     * 店铺id
     */
    @JSONField(name = "shop_id")
    private long shopId;

    /**
     * activityId and activityType are Strings, the category, spu and shop ids are longs, and the
     * business and site ids are ints, so callers must pass the matching type.
     */
    public String getActivityId() {
        return activityId;
    }

    public String getActivityType() {
        return activityType;
    }

    public int getBusinessId() {
        return businessId;
    }

    /**
     * Numeric fields left unset stay 0 and String fields stay null, so a form built without
     * setters carries those defaults.
     */
    public long getCategoryId() {
        return categoryId;
    }

    public String getCategoryPath() {
        return categoryPath;
    }

    public String getFromSystem() {
        return fromSystem;
    }

    public long getShopId() {
        return shopId;
    }

    public int getSiteId() {
        return siteId;
    }

    public long getSpuId() {
        return spuId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    /**
     * Setters overwrite without checks, so a zero or negative id is stored as given.
     */
    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryPath(String categoryPath) {
        this.categoryPath = categoryPath;
    }

    public void setFromSystem(String fromSystem) {
        this.fromSystem = fromSystem;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public void setSpuId(long spuId) {
        this.spuId = spuId;
    }
}
