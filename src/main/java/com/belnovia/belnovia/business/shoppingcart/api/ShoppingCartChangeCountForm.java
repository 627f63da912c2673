/*
 * Request body for ShoppingCartApi.updateCartCount that can carry new quantities for several cart
 * lines at once. Each CartInfoBean pairs a cart serial with a quantity, and the list goes out
 * under cart_info.
 */
package com.belnovia.belnovia.business.shoppingcart.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

public class ShoppingCartChangeCountForm implements INoProguard {

    /**
     * Null until setCartInfo is called. The list is stored as given, not copied, so later changes
     * the caller makes to it show up here.
     */
    @JSONField(name = "cart_info")
    private List<CartInfoBean> cartInfo;
    /**
     * 购物车类型，默认 0
     */
    @JSONField(name = "cart_type")
    private String cartType = "0";

    public List<CartInfoBean> getCartInfo() {
        return cartInfo;
    }

    public String getCartType() {
        return cartType;
    }

    public void setCartInfo(List<CartInfoBean> cartInfo) {
        this.cartInfo = cartInfo;
    }

    public void setCartType(String cartType) {
        this.cartType = cartType;
    }

    public static class CartInfoBean implements INoProguard {
        @JSONField(name = "cart_seq")
        private String cartSeq;//流水号
        private String qty;//修改后的商品数量

        public String getCartSeq() {
            return cartSeq;
        }

        public String getQty() {
            return qty;
        }

        public void setCartSeq(String cartSeq) {
            this.cartSeq = cartSeq;
        }

        public void setQty(String qty) {
            this.qty = qty;
        }
    }
}
