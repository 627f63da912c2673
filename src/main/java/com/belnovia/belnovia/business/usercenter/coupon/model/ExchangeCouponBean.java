package com.belnovia.belnovia.business.usercenter.coupon.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * Answer to exchanging a coupon code: the coupon it gave.
 */
public class ExchangeCouponBean implements INoProguard {
    @JSONField(name = "my_coupon_seq")
    private String myCouponSeq;

    public String getMyCouponSeq() { return myCouponSeq; }
    public void setMyCouponSeq(String myCouponSeq) { this.myCouponSeq = myCouponSeq; }
}
