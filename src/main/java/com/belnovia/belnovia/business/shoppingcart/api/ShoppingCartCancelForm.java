/*
 * Request body for ShoppingCartApi.cancelCart, carrying a cart serial, a cart type and a
 * show-total flag under the snake_case JSON keys set by @JSONField. Callers fill it through the
 * setters, and only cartType starts with a value.
 */
package com.belnovia.belnovia.business.shoppingcart.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class ShoppingCartCancelForm implements INoProguard {
    //购物车流水号
    @JSONField(name = "cart_seq")
    private String cartSeq;

    /**
     * Defaults to "0", so the key is sent with that value unless setCartType replaces it.
     */
    @JSONField(name = "cart_type")
    private String cartType = "0";

    // 是否展示合计
    @JSONField(name = "is_show_total")
    private String isShowTotal;

    public String getCartSeq() {
        return cartSeq;
    }

    public String getCartType() {
        return cartType;
    }

    public String getIsShowTotal() {
        return isShowTotal;
    }

    public void setCartSeq(String cartSeq) {
        this.cartSeq = cartSeq;
    }

    public void setCartType(String cartType) {
        this.cartType = cartType;
    }

    public void setIsShowTotal(String isShowTotal) {
        this.isShowTotal = isShowTotal;
    }
}
