/*
 * Result of one lottery draw as fastjson reads it: the prize's id, its prize type and, under
 * coupon_info, a nested LotteryCouponBean.
 */
package com.belnovia.belnovia.business.pay.paycomplete.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class CustomerLotteryResultBean implements INoProguard {

    /**
     * 优惠券信息
     */
    @JSONField(name = "coupon_info")
    private LotteryCouponBean couponInfo;

    /**
     * 奖项Id
     */
    private int id;

    /**
     * 奖品类型
     */
    @JSONField(name = "prize_type")
    private int prizeType;


    /**
     * Stays null when the response carries no coupon_info key, so callers need a null check before
     * reading coupon details.
     */
    public LotteryCouponBean getCouponInfo() {
        return couponInfo;
    }

    public int getId() {
        return id;
    }

    public int getPrizeType() {
        return prizeType;
    }

    public void setCouponInfo(LotteryCouponBean couponInfo) {
        this.couponInfo = couponInfo;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPrizeType(int prizeType) {
        this.prizeType = prizeType;
    }
}
