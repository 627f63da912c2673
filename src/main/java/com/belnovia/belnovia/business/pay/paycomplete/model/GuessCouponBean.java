package com.belnovia.belnovia.business.pay.paycomplete.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * Number of guess-purchase coupons the buyer can claim, as text ("0" or empty for none).
 */
public class GuessCouponBean implements INoProguard {

    @JSONField(name = "value")
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
