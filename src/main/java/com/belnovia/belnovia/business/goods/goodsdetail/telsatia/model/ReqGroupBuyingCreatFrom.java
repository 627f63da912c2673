/*
 * Request body for joining or opening a group-buying order. fastjson writes each field under the
 * key named in its JSONField annotation. The numeric fields are primitives, so any left unset go
 * out as 0.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.telsatia.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 参与拼团或开团单请求表单
 */
public class ReqGroupBuyingCreatFrom implements INoProguard {

    /**
     * An int here, while ReqBargainForm sends activity_id as a String.
     */
    @JSONField(name = "activity_id")
    private int activityId;

    @JSONField(name = "spu_id")
    private long spuId;

    @JSONField(name = "sku_id")
    private long skuId;

    /**
     * Kept apart from qty: both are plain ints and nothing in this class ties one to the other.
     */
    @JSONField(name = "group_size")
    private int groupSize;

    @JSONField(name = "qty")
    private int qty;

    /**
     * The only reference field; with fastjson's default settings it is left out of the JSON when
     * it is null.
     */
    @JSONField(name = "ono")
    private String ono;

    @Override
    public String toString() {
        // Prints every field in the order they are declared, with ono in quotes.
        return "ReqGroupBuyingCreatFrom{" +
                "activityId=" + activityId +
                ", spuId=" + spuId +
                ", skuId=" + skuId +
                ", groupSize=" + groupSize +
                ", qty=" + qty +
                ", ono='" + ono + '\'' +
                '}';
    }

    public int getActivityId() {
        return activityId;
    }

    public int getGroupSize() {
        return groupSize;
    }

    public String getOno() {
        return ono;
    }

    public int getQty() {
        return qty;
    }

    public long getSkuId() {
        return skuId;
    }

    public long getSpuId() {
        return spuId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public void setGroupSize(int groupSize) {
        this.groupSize = groupSize;
    }

    public void setOno(String ono) {
        this.ono = ono;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }

    public void setSpuId(long spuId) {
        this.spuId = spuId;
    }
}
