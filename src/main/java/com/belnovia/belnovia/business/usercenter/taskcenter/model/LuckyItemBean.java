/*
 * Describes one prize on the draw page as fastjson reads it. The five plain fields bind by their
 * own names, and the three coupon fields use JSONField to map snake_case keys. type is stored as a
 * free string, and any value other than the two constants is kept unchanged.
 */
package com.belnovia.belnovia.business.usercenter.taskcenter.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * Describe: 抽奖页面的奖品bean
 */
public class LuckyItemBean implements INoProguard {
    //type：coupon 为优惠券，score 为积分
    public static final String TYPE_COUPON = "coupon";
    /**
     * TYPE_EARNING holds the value score, not earning, so matching must use the constant rather
     * than its name.
     */
    public static final String TYPE_EARNING = "score";

    private String name;
    private String type;
    /**
     * value has no unit of its own; its meaning follows type, and a missing key reads as 0.
     */
    private int value;
    private int id;
    private int position;
    @JSONField(name = "my_coupon_seq")
    private String myCouponSeq;
    @JSONField(name = "coupon_id")
    private String couponId;
    /**
     * couponEndTime is kept as the raw string from coupon_end_time. No date parsing happens here,
     * and the lucky result dialog shows it as is.
     */
    @JSONField(name = "coupon_end_time")
    private String couponEndTime;

    public String getCouponEndTime() {
        return couponEndTime;
    }

    public String getCouponId() {
        return couponId;
    }

    public int getId() {
        return id;
    }

    public String getMyCouponSeq() {
        return myCouponSeq;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    public String getType() {
        return type;
    }

    public int getValue() {
        return value;
    }

    public void setCouponEndTime(String couponEndTime) {
        this.couponEndTime = couponEndTime;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMyCouponSeq(String myCouponSeq) {
        this.myCouponSeq = myCouponSeq;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
