package com.belnovia.belnovia.business.usercenter.coupon.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * Exchanges a coupon code; timestamp (unix seconds) and sign are set by the page.
 */
public class ExchangeCouponRequestForm implements INoProguard {
    @JSONField(name = "card_id")
    private String cardId;
    private long timestamp;
    private String sign;

    public String getCardId() { return cardId; }
    public void setCardId(String cardId) { this.cardId = cardId; }
    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
    public String getSign() { return sign; }
    public void setSign(String sign) { this.sign = sign; }
}
