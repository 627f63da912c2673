package com.belnovia.belnovia.business.aftermarket.mine.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * Body of the list of goods that a sub-order can return.
 */
public class SelectGoodsListForm implements INoProguard {

    @JSONField(name = "osl_seq")
    private String oslSeq;

    @JSONField(name = "return_type")
    private int returnType;

    public String getOslSeq() {
        return oslSeq;
    }

    public void setOslSeq(String oslSeq) {
        this.oslSeq = oslSeq;
    }

    public int getReturnType() {
        return returnType;
    }

    public void setReturnType(int returnType) {
        this.returnType = returnType;
    }
}
