package com.belnovia.belnovia.business.exchangezone.exchangecartlist.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * Asks for the cart of one type ("1": the exchange-zone cart).
 */
public class ExchangeCartListForm implements INoProguard {

    @JSONField(name = "cart_type")
    private String cartType;

    public String getCartType() { return cartType; }
    public void setCartType(String cartType) { this.cartType = cartType; }
}
