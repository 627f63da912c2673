package com.belnovia.belnovia.business.icstore.model;

import com.aldetec.hanwei.common.base.INoProguard;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * Details of an IC gas card: the holder, the balance and the state of the last top-up.
 */
public class IcStoreDetailBean implements INoProguard {
    private String amount;
    @JSONField(name = "busi_type")
    private String busiType;
    @JSONField(name = "buy_amount")
    private String buyAmount;
    @JSONField(name = "card_no")
    private String cardNo;
    @JSONField(name = "nfc_meter_type")
    private String nfcMeterType;
    @JSONField(name = "org_code")
    private String orgCode;
    @JSONField(name = "org_name")
    private String orgName;
    @JSONField(name = "pay_fee")
    private String payFee;
    private String remark;
    @JSONField(name = "steno_code")
    private String stenoCode;
    @JSONField(name = "subs_addr")
    private String subsAddr;
    @JSONField(name = "subs_code")
    private String subsCode;
    @JSONField(name = "subs_name")
    private String subsName;
    @JSONField(name = "trs_state")
    private String trsState;
    @JSONField(name = "trs_state_name")
    private String trsStateName;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBusiType() {
        return busiType;
    }

    public void setBusiType(String busiType) {
        this.busiType = busiType;
    }

    public String getBuyAmount() {
        return buyAmount;
    }

    public void setBuyAmount(String buyAmount) {
        this.buyAmount = buyAmount;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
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

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getPayFee() {
        return payFee;
    }

    public void setPayFee(String payFee) {
        this.payFee = payFee;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStenoCode() {
        return stenoCode;
    }

    public void setStenoCode(String stenoCode) {
        this.stenoCode = stenoCode;
    }

    public String getSubsAddr() {
        return subsAddr;
    }

    public void setSubsAddr(String subsAddr) {
        this.subsAddr = subsAddr;
    }

    public String getSubsCode() {
        return subsCode;
    }

    public void setSubsCode(String subsCode) {
        this.subsCode = subsCode;
    }

    public String getSubsName() {
        return subsName;
    }

    public void setSubsName(String subsName) {
        this.subsName = subsName;
    }

    public String getTrsState() {
        return trsState;
    }

    public void setTrsState(String trsState) {
        this.trsState = trsState;
    }

    public String getTrsStateName() {
        return trsStateName;
    }

    public void setTrsStateName(String trsStateName) {
        this.trsStateName = trsStateName;
    }
}
