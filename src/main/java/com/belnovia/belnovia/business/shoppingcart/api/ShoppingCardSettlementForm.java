package com.belnovia.belnovia.business.shoppingcart.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * Body of the cart settlement call.
 */
public class ShoppingCardSettlementForm implements INoProguard {

    @JSONField(name = "cart_type")
    private String cartType;

    public String getCartType() {
        return cartType;
    }

    public void setCartType(String cartType) {
        this.cartType = cartType;
    }
}
