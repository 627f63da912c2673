/*
 * Request body carrying ono and oslSeq. Unlike ConfirmTrackBean, oslSeq here is written under the
 * snake_case key osl_seq.
 */
package com.belnovia.belnovia.business.order.orderlist.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 确认提货表单
 */

public class OrderConfirmTackForm implements INoProguard {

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
