package com.belnovia.belnovia.business.icstore.model;

import com.aldetec.hanwei.common.base.INoProguard;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * Request form for the encrypted write command of a gas card.
 */
public class DesCmdForm implements INoProguard {
    @JSONField(name = "card_no")
    private String cardNo;
    @JSONField(name = "org_code")
    private String orgCode;
    private String random;
    @JSONField(name = "transfer_count")
    private String transferCount;
    @JSONField(name = "nfc_meter_type")
    private String nfcMeterType;
    @JSONField(name = "transfer_amount")
    private String transferAmount;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getRandom() {
        return random;
    }

    public void setRandom(String random) {
        this.random = random;
    }

    public String getTransferCount() {
        return transferCount;
    }

    public void setTransferCount(String transferCount) {
        this.transferCount = transferCount;
    }

    public String getNfcMeterType() {
        return nfcMeterType;
    }

    public void setNfcMeterType(String nfcMeterType) {
        this.nfcMeterType = nfcMeterType;
    }

    public String getTransferAmount() {
        return transferAmount;
    }

    public void setTransferAmount(String transferAmount) {
        this.transferAmount = transferAmount;
    }
}
