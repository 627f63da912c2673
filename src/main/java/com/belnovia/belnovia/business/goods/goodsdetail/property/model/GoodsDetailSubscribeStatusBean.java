package com.belnovia.belnovia.business.goods.goodsdetail.property.model;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * Whether the user subscribed to the arrival notice of a goods: status 1 means subscribed.
 */
public class GoodsDetailSubscribeStatusBean implements INoProguard {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
