/*
 * Request body with an order number and an osl_seq value. OrderDetailApi sends it for both
 * orderDetail and bkConfirm.
 */
package com.belnovia.belnovia.business.order.orderdetail.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class OrderDetailForm implements INoProguard {
    /**
     * This field has no annotation, so its key is the property name ono.
     */
    private String ono;
    @JSONField(name = "osl_seq")
    private String oslSeq;

    public String getOno() {
        return ono;
    }

    public String getOslSeq() {
        return oslSeq;
    }

    public void setOno(String ono) {
        this.ono = ono;
    }

    public void setOslSeq(String oslSeq) {
        this.oslSeq = oslSeq;
    }
}
