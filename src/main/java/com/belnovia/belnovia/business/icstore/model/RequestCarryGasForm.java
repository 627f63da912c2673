package com.belnovia.belnovia.business.icstore.model;

import com.aldetec.hanwei.common.base.INoProguard;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * Request form for the gas waiting to be written onto a card.
 */
public class RequestCarryGasForm implements INoProguard {
    @JSONField(name = "card_total_amount")
    private String cardTotalAmount;
    @JSONField(name = "current_amount")
    private String currentAmount;
    @JSONField(name = "transfer_count")
    private String transferCount;
    @JSONField(name = "card_no")
    private String cardNo;
    @JSONField(name = "busi_type")
    private String busiType;
    @JSONField(name = "nfc_meter_type")
    private String nfcMeterType;
    @JSONField(name = "org_code")
    private String orgCode;
    @JSONField(name = "transfer_amount")
    private String transferAmount;

    public String getCardTotalAmount() {
        return cardTotalAmount;
    }

    public void setCardTotalAmount(String cardTotalAmount) {
        this.cardTotalAmount = cardTotalAmount;
    }

    public String getCurrentAmount() {
        return currentAmount;
    }

    public void setCurrentAmount(String currentAmount) {
        this.currentAmount = currentAmount;
    }

    public String getTransferCount() {
        return transferCount;
    }

    public void setTransferCount(String transferCount) {
        this.transferCount = transferCount;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getBusiType() {
        return busiType;
    }

    public void setBusiType(String busiType) {
        this.busiType = busiType;
    }

    public String getNfcMeterType() {
        return nfcMeterType;
    }

    public void setNfcMeterType(String nfcMeterType) {
        this.nfcMeterType = nfcMeterType;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getTransferAmount() {
        return transferAmount;
    }

    public void setTransferAmount(String transferAmount) {
        this.transferAmount = transferAmount;
    }
}
