/*
 * Request body asking which after-sale types are available for an order and a list of its order
 * item numbers, sent as osl_seq and oi_seqs.
 */
package com.belnovia.belnovia.business.aftermarket.mine.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

public class SelectAfterMarketTypeForm implements INoProguard {

    /**
     * oi_seqs : ["string"]
     * osl_seq : string
     */

    @JSONField(name = "osl_seq")
    private String oslSeq;
    @JSONField(name = "oi_seqs")
    private List<String> oiSeqs;

    public List<String> getOiSeqs() {
        return oiSeqs;
    }

    /**
     * The list reference is stored as given, so later changes by the caller show up in the form.
     */
    public void setOiSeqs(List<String> oiSeqs) {
        this.oiSeqs = oiSeqs;
    }

    public String getOslSeq() {
        return oslSeq;
    }

    public void setOslSeq(String oslSeq) {
        this.oslSeq = oslSeq;
    }
}
