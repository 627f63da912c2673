/*
 * Request body for OrderConfirmApi.removeCartGoods, naming one cart entry by cart type and its
 * cart_seq key. cartType is an int that is sent as 0 when not set.
 */
package com.belnovia.belnovia.business.order.confirmorder.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class RemoveShopCartGoodsForm implements INoProguard {

    /** 购物车类型 */
    @JSONField(name = "cart_type")
    private int cartType;

    /** 商品key */
    @JSONField(name = "cart_seq")
    private String cartSeq;

    public int getCartType() {
        return cartType;
    }

    public void setCartType(int cartType) {
        this.cartType = cartType;
    }

    /**
     * A String that stays null until set; a null key is then left out of the body by fastjson's
     * default.
     */
    public String getCartSeq() {
        return cartSeq;
    }

    public void setCartSeq(String cartSeq) {
        this.cartSeq = cartSeq;
    }
}
