/*
 * Request body for the delivery package list call, sent with osl_seq and user_id keys;
 * OrderLogisticsActivity always sets oslSeq and sets userId only when the injected value is
 * non-empty.
 */
package com.belnovia.belnovia.business.order.logistics.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class OrderLogisticsListForm implements INoProguard {

    @JSONField(name = "osl_seq")
    private String oslSeq;
    @JSONField(name = "user_id")
    private String userId;

    public String getOslSeq() {
        return oslSeq;
    }

    public void setOslSeq(String oslSeq) {
        this.oslSeq = oslSeq;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
