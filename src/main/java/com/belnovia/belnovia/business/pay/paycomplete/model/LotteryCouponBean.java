/*
 * Holds one coupon record as parsed by fastjson, mapping five snake_case keys onto string fields.
 * Every value stays a raw string with no parsing or validation, including the begin and end times
 * and the ids. A key missing from the payload leaves its field null. PrizeBean links to this type
 * through its lotteryCouponBean field.
 */
package com.belnovia.belnovia.business.pay.paycomplete.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class LotteryCouponBean implements INoProguard {
    @JSONField(name = "batch_number")
    private String batchNumber;
    @JSONField(name = "begin_time")
    private String beginTime;
    @JSONField(name = "coupon_id")
    private String couponId;
    @JSONField(name = "end_time")
    private String endTime;
    @JSONField(name = "my_coupon_seq")
    private String myCouponSeq;

    public String getBatchNumber() {
        return batchNumber;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getMyCouponSeq() {
        return myCouponSeq;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setMyCouponSeq(String myCouponSeq) {
        this.myCouponSeq = myCouponSeq;
    }
}
