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
}
