/*
 * Request body for binding a card, carrying only the card secret, which fastjson writes under the
 * key card_secret.
 */
package com.belnovia.belnovia.business.usercenter.cashgiftcard.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class CashGiftCardAddRequestForm implements INoProguard {

    @JSONField(name = "card_secret")
    private String cardSecret;

    public String getCardSecret() {
        return cardSecret;
    }

    public void setCardSecret(String cardSecret) {
        this.cardSecret = cardSecret;
    }
}
