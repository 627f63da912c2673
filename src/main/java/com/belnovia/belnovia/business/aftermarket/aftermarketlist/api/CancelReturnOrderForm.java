/*
 * Request body for the cancel-return-order call, holding one return order number that fastjson
 * writes under the JSON key ro_seq.
 */
package com.belnovia.belnovia.business.aftermarket.aftermarketlist.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * The Class CancelReturnOrderForm.
 *
 */
public class CancelReturnOrderForm implements INoProguard {

    /**
     * 售后单号（类似申请售后记录单号）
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
