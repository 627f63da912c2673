/*
 * Plain holder for a goods name and a price string, both read and written through getters and
 * setters with no JSON mapping. Both stay null until set.
 */
package com.belnovia.belnovia.business.usercenter.equities.model;

import com.aldetec.hanwei.common.base.INoProguard;

public class VipGoodsListBean implements INoProguard {

    private String mGoodsName;
    private String mPrice;

    public String getGoodsName() {
        return mGoodsName;
    }

    public void setGoodsName(String mGoodsName) {
        this.mGoodsName = mGoodsName;
    }

    public String getPrice() {
        return mPrice;
    }

    public void setPrice(String mPrice) {
        this.mPrice = mPrice;
    }
}
