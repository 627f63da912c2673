/*
 * Wraps the single ro_seq string returned for an after-sales application, mapped to roSeq by
 * @JSONField; it stays null if the key is absent.
 */
package com.belnovia.belnovia.business.aftermarket.mine.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class ApplyAfterMarketBean implements INoProguard {

    @JSONField(name = "ro_seq")
    private String roSeq;

    public String getRoSeq() {
        return roSeq;
    }

    public void setRoSeq(String roSeq) {
        this.roSeq = roSeq;
    }
}
