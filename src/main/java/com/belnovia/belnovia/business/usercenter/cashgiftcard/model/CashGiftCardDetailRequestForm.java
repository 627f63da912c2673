/*
 * Request body naming one card by its card_seq, shared by the spending-record and usable-shop
 * queries.
 */
package com.belnovia.belnovia.business.usercenter.cashgiftcard.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class CashGiftCardDetailRequestForm implements INoProguard {
    @JSONField(name = "card_seq")
    private String cardSeq;

    public String getCardSeq() {
        return cardSeq;
    }

    public void setCardSeq(String cardSeq) {
        this.cardSeq = cardSeq;
    }
}
