/*
 * Request body for editing an after-sale's return logistics: the after-sale number, the carrier
 * code and the tracking number.
 */
package com.belnovia.belnovia.business.aftermarket.mine.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class ReturnExpressForm implements INoProguard {

    /**
     * express_company_no : string
     * express_no : string
     * ro_seq : string
     */

    @JSONField(name = "express_company_no")
    private String companyNo;
    @JSONField(name = "express_no")
    private String expressNo;
    @JSONField(name = "ro_seq")
    private String roSeq;

    /**
     * The accessors use the name companyNo, but the key comes from the field's express_company_no
     * annotation, so keep the annotation when renaming.
     */
    public String getCompanyNo() {
        return companyNo;
    }

    public void setCompanyNo(String companyNo) {
        this.companyNo = companyNo;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public String getRoSeq() {
        return roSeq;
    }

    public void setRoSeq(String roSeq) {
        this.roSeq = roSeq;
    }
}
