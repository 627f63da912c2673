package com.belnovia.belnovia.business.aftermarket.mine.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * Body for AfterMarketApi.cancelReturnOrder; roSeq is sent as ro_seq.
 */
public class CancelAfterMarketForm implements INoProguard {

    /**
     * ro_seq : string
     */

    @JSONField(name = "ro_seq")
    private String roSeq;

    public String getRoSeq() {
        return roSeq;
    }

    public void setRoSeq(String roSeq) {
        this.roSeq = roSeq;
    }
}
