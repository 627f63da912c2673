package com.belnovia.belnovia.business.goods.goodsdetail.bottom.model;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * Answer of adding goods to the cart: the number of goods now in the cart.
 */
public class GoodsDetailAddCartBean implements INoProguard {
    private String qty;

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }
}
