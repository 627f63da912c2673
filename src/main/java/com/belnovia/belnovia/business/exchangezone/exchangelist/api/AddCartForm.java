/*
 * Request body for adding goods to a cart. It holds a cart type string and a list of goods
 * entries, each with quantity, selected service code and SKU id. The @JSONField names set the
 * snake_case keys fastjson uses when it writes or reads the form.
 */
package com.belnovia.belnovia.business.exchangezone.exchangelist.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

public class AddCartForm implements INoProguard {
    /**
     * Cart type value for exchange purchases, sent under the cart_type key.
     */
    public static final String ADD_CART_TYPE_EXCHANGE = "1";
    @JSONField(name = "cart_type")
    private String cartType;//加购类型
    @JSONField(name = "goods_info")
    private List<GoodsInfoBean> goodsInfo;//加购数据

    public String getCartType() {
        return cartType;
    }

    public List<GoodsInfoBean> getGoodsInfo() {
        return goodsInfo;
    }

    public void setCartType(String cartType) {
        this.cartType = cartType;
    }

    public void setGoodsInfo(List<GoodsInfoBean> goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    /**
     * One entry of the add-to-cart request. All three values are strings, so a quantity of 2 is
     * sent as "2".
     */
    public static class GoodsInfoBean implements INoProguard {

        @JSONField(name = "qty")
        private String qty;//商品数量
        @JSONField(name = "service_code")
        private String serviceCode;//选中商品服务code
        @JSONField(name = "sku_id")
        private String skuId;//商品skuid

        public String getQty() {
            return qty;
        }

        public String getServiceCode() {
            return serviceCode;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setQty(String qty) {
            this.qty = qty;
        }

        public void setServiceCode(String serviceCode) {
            this.serviceCode = serviceCode;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

    }
}
