/*
 * Carries the outcome of one coupon-claim attempt as a message, an int position and a status code,
 * through plain getters and setters; none of its fields has a @JSONField name.
 */
package com.belnovia.belnovia.business.pay.paycomplete.model;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * @Description 支付后领取优惠券的结果
 */
public class PayCouponsReceiveResultBean implements INoProguard {

    private String msg;
    private int position;
    private int status;

    public String getMsg() {
        return msg;
    }

    public int getPosition() {
        return position;
    }

    public int getStatus() {
        return status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
