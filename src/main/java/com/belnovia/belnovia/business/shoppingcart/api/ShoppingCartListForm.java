/*
 * Request body for ShoppingCartApi.listCartGoods with a cart type plus province and district ids.
 */
package com.belnovia.belnovia.business.shoppingcart.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class ShoppingCartListForm implements INoProguard {
    @JSONField(name = "cart_type")
    private String cartType = "0";
    // 省ID
    private long province;
    // 区ID
    private long district;

    public String getCartType() {
        return cartType;
    }

    public long getDistrict() {
        return district;
    }

    public long getProvince() {
        return province;
    }

    public void setCartType(String cartType) {
        this.cartType = cartType;
    }

    public void setDistrict(long district) {
        this.district = district;
    }

    public void setProvince(long province) {
        this.province = province;
    }

}
