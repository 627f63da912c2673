/*
 * Request body for OrderDetailApi.confirmSign. Its one value is serialized under the osl_seq key
 * set by the field annotation.
 */
package com.belnovia.belnovia.business.order.orderdetail.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class ConfirmSignForm implements INoProguard {

    @JSONField(name = "osl_seq")
    private String oslSeq;

    public void setOslSeq(String oslSeq) {
        this.oslSeq = oslSeq;
    }

    public String getOslSeq() {
        return oslSeq;
    }
}
