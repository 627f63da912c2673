/*
 * Holds the result of receiveCustomCoupon in PointExchangeApi: six fields bound to their keys by
 * @JSONField, each with a plain getter and setter and no other logic.
 */
package com.belnovia.belnovia.business.usercenter.point.pointexchange.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class CustomReceiveCouponBean implements INoProguard {

    @JSONField(name = "my_coupon_seq")
    private String myCouponSeq;
    /**
     * A boxed Integer, so an absent key gives null and unboxing it throws.
     */
    @JSONField(name = "now")
    private Integer now;
    @JSONField(name = "batch_number")
    private String batchNumber;
    /**
     * Integer here, while CouponInfoBean.ChildBean holds coupon_id as Long. Integer.equals(Long)
     * is false, so compare through longValue().
     */
    @JSONField(name = "coupon_id")
    private Integer couponId;
    /**
     * begin_time and end_time stay as the strings sent; nothing here parses them.
     */
    @JSONField(name = "begin_time")
    private String beginTime;
    @JSONField(name = "end_time")
    private String endTime;

    public String getMyCouponSeq() {
        return myCouponSeq;
    }

    public void setMyCouponSeq(String myCouponSeq) {
        this.myCouponSeq = myCouponSeq;
    }

    public Integer getNow() {
        return now;
    }

    public void setNow(Integer now) {
        this.now = now;
    }

    public String getBatchNumber() {
        return batchNumber;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public Integer getCouponId() {
        return couponId;
    }

    public void setCouponId(Integer couponId) {
        this.couponId = couponId;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
