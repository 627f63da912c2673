package com.belnovia.belnovia.business.usercenter.giftcard.model;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 礼品卡详情请求入参：卡 id
 */
public class GiftCardDetailRequestForm implements INoProguard {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
