package com.belnovia.belnovia.business.icstore.model;

import com.aldetec.hanwei.common.base.INoProguard;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * Gas amount to write onto the card and the serial number of that transfer.
 */
public class RequestCarryGasBean implements INoProguard {
    @JSONField(name = "transfer_amount")
    private String transferAmount;
    @JSONField(name = "vcc_trans_id")
    private String vccTransId;

    public String getTransferAmount() {
        return transferAmount;
    }

    public void setTransferAmount(String transferAmount) {
        this.transferAmount = transferAmount;
    }

    public String getVccTransId() {
        return vccTransId;
    }

    public void setVccTransId(String vccTransId) {
        this.vccTransId = vccTransId;
    }
}
