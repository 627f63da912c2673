/*
 * Carries coupon ids, batch numbers and a data type under snake_case JSON keys; its ids and batch
 * numbers correspond to the coupon_id and batch_number keys that CouponsDetailBean.ListBean holds.
 */
package com.belnovia.belnovia.business.goods.goodslist.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

/**
 * 优惠券详情
 */

public class CouponsDetailForm implements INoProguard {

    /**
     * Ids are strings here although ListBean stores coupon_id as an int, so callers must convert
     * when building this form from parsed entries.
     */
    @JSONField(name = "coupon_ids")
    private List<String> couponIds;

    @JSONField(name = "batch_numbers")
    private List<String> batchNumbers;
    /**
     * A primitive int, so it serializes as 0 when never set; its codes are not defined in this
     * class.
     */
    @JSONField(name = "data_type")
    private int dataType;

    public List<String> getCouponIds() {
        return couponIds;
    }

    public void setCouponIds(List<String> couponIds) {
        this.couponIds = couponIds;
    }

    public List<String> getBatchNumbers() {
        return batchNumbers;
    }

    public void setBatchNumbers(List<String> batchNumbers) {
        this.batchNumbers = batchNumbers;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }
}
