/*
 * Request body for the after-sale detail call; it carries one after-sale number, sent under the
 * key ro_seq.
 */
package com.belnovia.belnovia.business.aftermarket.mine.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class AfterMarketDetailForm implements INoProguard {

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
