/*
 * Request parameters for loading goods details, serialized by fastjson under the snake_case keys
 * given in each JSONField. It is a plain holder that callers fill through setters. An unset
 * shopGoodsId goes out as 0, while unset strings stay null.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class ReqGoodsDetailForm implements INoProguard {

    /**
     * A long rather than a String, so the id is written as a JSON number.
     */
    @JSONField(name = "shop_goods_id")
    private long shopGoodsId;
    @JSONField(name = "event_type")
    private String eventType;
    @JSONField(name = "event_id")
    private String eventId;
    /**
     * activityId and activityCode are separate optional strings, and either can be left null
     * independently of the other.
     */
    @JSONField(name = "activity_id")
    private String activityId;
    @JSONField(name = "activity_code")
    private String activityCode;

    public String getActivityCode() {
        return activityCode;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getEventId() {
        return eventId;
    }

    public String getEventType() {
        return eventType;
    }

    public long getShopGoodsId() {
        return shopGoodsId;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setShopGoodsId(long shopGoodsId) {
        this.shopGoodsId = shopGoodsId;
    }
}
