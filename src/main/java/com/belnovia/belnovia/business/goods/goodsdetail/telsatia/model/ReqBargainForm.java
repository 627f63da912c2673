/*
 * Request body for joining a bargain activity. fastjson writes each field under the snake_case key
 * named in its JSONField annotation.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.telsatia.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 立即参与砍价请求表单
 */
public class ReqBargainForm implements INoProguard {

    /**
     * A String here, while ReqGroupBuyingCreatFrom holds activity_id as an int.
     */
    @JSONField(name = "activity_id")
    private String activityId;

    @JSONField(name = "sku_id")
    private long skuId;

    @JSONField(name = "spu_id")
    private long spuId;

    @Override
    public String toString() {
        // Lists all three fields, with activityId in quotes, so a null id prints as 'null'.
        return "ReqBargainForm{" +
                "activityId='" + activityId + '\'' +
                ", skuId=" + skuId +
                ", spuId=" + spuId +
                '}';
    }

    public String getActivityId() {
        return activityId;
    }

    public long getSkuId() {
        return skuId;
    }

    public long getSpuId() {
        return spuId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }

    public void setSpuId(long spuId) {
        this.spuId = spuId;
    }
}
