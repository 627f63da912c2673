package com.belnovia.belnovia.business.shoppingcart.model;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * Event telling the cart badge the number of goods now in the cart.
 */
public class ShoppingCartEventBusBean implements INoProguard {
    private int num;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
