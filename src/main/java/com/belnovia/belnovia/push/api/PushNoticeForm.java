/*
 * Request body that PushNoticeApi.reportNotice posts to report a user turning a reminder on or
 * off. The fastjson JSONField names turn each camelCase field into a snake_case key; for example,
 * shopGoodsId is written as shop_goods_id. The enabled field has no annotation and is written
 * under its bean name, enabled. The class is a plain bean with no checks on its values.
 */
package com.belnovia.belnovia.push.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 用户上报开关提醒
 */
public class PushNoticeForm implements INoProguard {

    @JSONField(name = "spu_id")
    private String spuId;
    @JSONField(name = "activity_id")
    private String activityId;
    /**
     * An int, so an unset marketing id is sent as 0. Unset string fields stay null, and fastjson
     * leaves null values out by default.
     */
    @JSONField(name = "marketing_id")
    private int marketingId;
    @JSONField(name = "goods_name")
    private String goodsName;
    @JSONField(name = "shop_goods_id")
    private String shopGoodsId;
    @JSONField(name = "device_id")
    private String deviceId;
    @JSONField(name = "user_id")
    private String userId;
    @JSONField(name = "from_system")
    private String fromSystem;
    /**
     * Exposed through isEnabled, the boolean-getter form that fastjson reads as the property
     * enabled.
     */
    private boolean enabled;

    public String getActivityId() {
        return activityId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getFromSystem() {
        return fromSystem;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getMarketingId() {
        return marketingId;
    }

    public String getShopGoodsId() {
        return shopGoodsId;
    }

    public String getSpuId() {
        return spuId;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setFromSystem(String fromSystem) {
        this.fromSystem = fromSystem;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setMarketingId(int marketingId) {
        this.marketingId = marketingId;
    }

    public void setShopGoodsId(String shopGoodsId) {
        this.shopGoodsId = shopGoodsId;
    }

    public void setSpuId(String spuId) {
        this.spuId = spuId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
