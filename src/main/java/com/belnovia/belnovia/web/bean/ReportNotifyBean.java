/*
 * Holds the fields of a browse-event report: an activity id, an enabled status, and a product's
 * name and id. Three fields carry @JSONField names, so their JSON keys are the snake_case
 * activity_id, goods_name and spu_id. The enabled field keeps its own name as its key.
 */
package com.belnovia.belnovia.web.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 上报浏览事件
 */
public class ReportNotifyBean implements INoProguard {

    @JSONField(name = "activity_id")
    private String activityId;      //活动id
    /**
     * Kept as a String rather than a boolean, so whatever text the JSON holds passes through
     * unchanged.
     */
    private String enabled;         //状态
    @JSONField(name = "goods_name")
    private String goodsName;       //商品名称
    @JSONField(name = "spu_id")
    private String spuId;           //商品id

    public String getActivityId() {
        return activityId;
    }

    public String getEnabled() {
        return enabled;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getSpuId() {
        return spuId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setSpuId(String spuId) {
        this.spuId = spuId;
    }
}
