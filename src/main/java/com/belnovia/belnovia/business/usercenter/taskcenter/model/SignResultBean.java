/*
 * Holds the reward returned after a task or sign action, parsed by fastjson from snake_case keys.
 * The browse reward dialog reads rewardType to pick its texts and shows rewardTypeValue as the
 * main value. For type 3 it also puts couponEndTime into its description.
 */
package com.belnovia.belnovia.business.usercenter.taskcenter.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class SignResultBean implements INoProguard {

    /**
     * rewardType is an int code. The browse dialog handles 1 and 3, and for any other value it
     * shows only rewardTypeValue.
     */
    @JSONField(name = "reward_type")
    private int rewardType;

    /**
     * rewardTypeValue is a string even when it holds a number, so it goes straight into a
     * TextView.
     */
    @JSONField(name = "reward_type_value")
    private String rewardTypeValue;

    @JSONField(name = "trd_seq")
    private String trdSeq;

    @JSONField(name = "my_coupon_seq")
    private String myCouponSeq;

    @JSONField(name = "coupon_id")
    private String couponId;

    @JSONField(name = "coupon_end_time")
    private String couponEndTime;

    public String getCouponEndTime() {
        return couponEndTime;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getMyCouponSeq() {
        return myCouponSeq;
    }

    public int getRewardType() {
        return rewardType;
    }

    public String getRewardTypeValue() {
        return rewardTypeValue;
    }

    public String getTrdSeq() {
        return trdSeq;
    }

    public void setCouponEndTime(String couponEndTime) {
        this.couponEndTime = couponEndTime;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setMyCouponSeq(String myCouponSeq) {
        this.myCouponSeq = myCouponSeq;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public void setRewardTypeValue(String rewardTypeValue) {
        this.rewardTypeValue = rewardTypeValue;
    }

    public void setTrdSeq(String trdSeq) {
        this.trdSeq = trdSeq;
    }
}
