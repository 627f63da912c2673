package com.belnovia.belnovia.business.order.logistics.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * Body of the parcel lookup by express number.
 */
public class GetExpressInfoForm implements INoProguard {

    @JSONField(name = "express_no")
    private String expressNo;

    public String getExpressNo() {
        return expressNo;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }
}
