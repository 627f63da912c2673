package com.belnovia.belnovia.business.goods.goodsdetail.bottom.model;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * Answer of adding goods to the cart: the number of goods now in the cart.
 */
public class GoodsDetailAddCartBean implements INoProguard {
    private int qty;

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }
}
