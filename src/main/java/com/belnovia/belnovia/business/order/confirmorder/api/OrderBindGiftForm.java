/*
 * Request body for OrderConfirmApi.bindGiftCard, sending one card secret string under the fastjson
 * key card_secret.
 */
package com.belnovia.belnovia.business.order.confirmorder.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class OrderBindGiftForm implements INoProguard {

    /** 卡密 */
    @JSONField(name = "card_secret")
    private String cardSecret;

    public String getCardSecret() {
        return cardSecret;
    }

    public void setCardSecret(String cardSecret) {
        this.cardSecret = cardSecret;
    }
}
