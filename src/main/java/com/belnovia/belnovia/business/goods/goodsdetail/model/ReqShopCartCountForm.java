package com.belnovia.belnovia.business.goods.goodsdetail.model;

import com.aldetec.hanwei.common.base.INoProguard;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * Request form for the number of goods in the cart of a cart type.
 */
public class ReqShopCartCountForm implements INoProguard {
    @JSONField(name = "cart_type")
    private String cartType;

    public String getCartType() {
        return cartType;
    }

    public void setCartType(String cartType) {
        this.cartType = cartType;
    }
}
