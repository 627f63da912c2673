/*
 * Request body for claiming a coupon, carrying only the user coupon sequence string under the key
 * my_coupon_seq, with a plain getter and setter.
 */
package com.belnovia.belnovia.business.goods.goodslist.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * describe：领券请求参数
 */
public class ReqMyCouponInfoFrom implements INoProguard {

    /*用户优惠券序列号*/
    @JSONField(name = "my_coupon_seq")
    private String myCouponSeq;

    public String getMyCouponSeq() {
        return myCouponSeq;
    }

    public void setMyCouponSeq(String myCouponSeq) {
        this.myCouponSeq = myCouponSeq;
    }
}
