package com.belnovia.belnovia.business.icstore.model;

import com.aldetec.hanwei.common.base.INoProguard;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * Request form that reports the result of writing gas onto a card.
 */
public class ReportCarryGasForm implements INoProguard {
    @JSONField(name = "card_no")
    private String cardNo;
    @JSONField(name = "final_amount")
    private String finalAmount;
    @JSONField(name = "org_code")
    private String orgCode;
    @JSONField(name = "result_code")
    private String resultCode;
    @JSONField(name = "vcc_trans_id")
    private String vccTransId;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getFinalAmount() {
        return finalAmount;
    }

    public void setFinalAmount(String finalAmount) {
        this.finalAmount = finalAmount;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getVccTransId() {
        return vccTransId;
    }

    public void setVccTransId(String vccTransId) {
        this.vccTransId = vccTransId;
    }
}
