package com.belnovia.belnovia.business.usercenter.giftcard.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 绑定礼品卡请求入参：卡密
 */
public class GiftCardAddRequestForm implements INoProguard {

    @JSONField(name = "card_secret")
    private String secret;

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }
}
