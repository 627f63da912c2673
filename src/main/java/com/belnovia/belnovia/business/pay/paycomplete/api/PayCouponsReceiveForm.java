package com.belnovia.belnovia.business.pay.paycomplete.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * Body of the coupon claim on the pay result page.
 */
public class PayCouponsReceiveForm implements INoProguard {

    @JSONField(name = "data")
    private Object data;

    @JSONField(name = "type")
    private int type;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
