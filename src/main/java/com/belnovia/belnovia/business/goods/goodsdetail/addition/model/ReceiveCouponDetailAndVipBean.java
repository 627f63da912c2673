/*
 * Holds the result of receiving a coupon: the user's coupon sequence and the coupon's validity
 * start and end, bound from JSON keys. It also holds msg and position, which carry no JSONField
 * name.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.addition.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * INSTRUCTIONS：领取优惠券结果 Bean
 */
public class ReceiveCouponDetailAndVipBean implements INoProguard {
    /**
     * 我的优惠券序号
     */
    @JSONField(name = "my_coupon_seq")
    private String myCouponSeq;
    /**
     * 有效期开始时间
     */
    @JSONField(name = "begin_time")
    private long beginTime;
    /**
     * 有效期结束时间
     */
    @JSONField(name = "end_time")
    private long endTime;

    /**
     * 返回信息
     */
    private String msg;
    /**
     * 本地标志位置
     */
    private int position;

    public String getMyCouponSeq() {
        return myCouponSeq;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    /**
     * msg stays null unless set; the class adds no default text.
     */
    public String getMsg() {
        return msg;
    }

    /**
     * position stays 0 when never set, the same value as a real first index.
     */
    public int getPosition() {
        return position;
    }

    public void setMyCouponSeq(String myCouponSeq) {
        this.myCouponSeq = myCouponSeq;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
