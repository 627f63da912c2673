/*
 * Holds the request body sent when goods are added to the cart, written with fastjson. The top
 * level carries the token, a cart type and a list of goods entries. Each goods entry carries a
 * quantity, a shop goods id and a list of extra-service entries, and each service entry has its
 * own goods id, quantity, id and service code. JSONField names map the camelCase fields to
 * snake_case keys, while token and qty carry no annotation and go out under their own names.
 * Callers fill the beans through the setters before the form is serialized.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.bottom.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

/**
 * @描述: 提交加购物车请求的表单
 */
public class ReqGoodsDetailAddCartForm implements INoProguard {

    /** 商品信息 */
    public static class GoodsInfoBean implements INoProguard {

        /** 服务部分*/
        public static class ShopExtServiceIdBean implements  INoProguard {
            /** 服务商品Id*/
            @JSONField(name = "shop_goods_id")
            private long   shopGoodsId;
            /** 服务商品数量*/
            @JSONField(name = "qty")
            private long   qty;
            /**
             * Written under the key id, a value separate from shop_goods_id; as a primitive long,
             * an unset id is sent as 0 rather than left out.
             */
            @JSONField(name = "id")
            private long   id;
            /**
             * The only object-typed field of this bean; with fastjson's default settings a null
             * service code is left out of the JSON instead of being written as null.
             */
            @JSONField(name = "service_code")
            private String serviceCode;

            /**
             * Debug text only, not the wire format, so its labels follow the field names rather
             * than the JSON keys.
             */
            @Override
            public String toString() {
                return "ShopExtServiceIdBean{" +
                        "shopGoodsId=" + shopGoodsId +
                        ", qty=" + qty +
                        ", id=" + id +
                        ", serviceCode=" + serviceCode +
                        '}';
            }

            public long getId() {
                return this.id;
            }

            public long getQty() {
                return this.qty;
            }

            public String getServiceCode() {
                return this.serviceCode;
            }

            public long getShopGoodsId() {
                return this.shopGoodsId;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setQty(long qty) {
                this.qty = qty;
            }

            public void setServiceCode(String serviceCode) {
                this.serviceCode = serviceCode;
            }

            public void setShopGoodsId(long shopGoodsId) {
                this.shopGoodsId = shopGoodsId;
            }
        }

        /** 商品数量*/
        private long qty;
        /** 商品id*/
        @JSONField(name = "shop_goods_id")
        private long shopGoodsId;
        /** 商品的附加服务加购信息*/
        @JSONField(name = "shop_ext_service_id")
        private List<ShopExtServiceIdBean> shopExtServiceId;

        /**
         * Nested service entries print through their own toString, so one line shows the whole
         * goods entry together with its services.
         */
        @Override
        public String toString() {
            return "GoodsInfoBean{" +
                    "qty=" + qty +
                    ", shopGoodsId=" + shopGoodsId +
                    ", shopExtServiceId=" + shopExtServiceId +
                    '}';
        }

        public long getQty() {
            return this.qty;
        }

        public List<ShopExtServiceIdBean> getShopExtServiceId() {
            return this.shopExtServiceId;
        }

        public long getShopGoodsId() {
            return this.shopGoodsId;
        }

        public void setQty(long qty) {
            this.qty = qty;
        }

        public void setShopExtServiceId(List<ShopExtServiceIdBean> shopExtServiceId) {
            this.shopExtServiceId = shopExtServiceId;
        }

        public void setShopGoodsId(long shopGoodsId) {
            this.shopGoodsId = shopGoodsId;
        }
    }

    /** 授权的token*/
    private String token;
    /** 商品信息*/
    @JSONField(name = "goods_info")
    private List<GoodsInfoBean> goodsInfo;
    /** 购物车类型*/
    @JSONField(name = "cart_type")
    private int cartType;

    /**
     * Prints the token in plain text, so this string carries the authorisation value wherever it
     * is written out.
     */
    @Override
    public String toString() {
        return "ReqGoodsDetailAddCartForm{" +
                "token='" + token + '\'' +
                ", cartType=" + cartType +
                ", goodsInfo=" + goodsInfo +
                '}';
    }

    public int getCartType() {
        return this.cartType;
    }

    public List<GoodsInfoBean> getGoodsInfo() {
        return this.goodsInfo;
    }

    public String getToken() {
        return this.token;
    }

    public void setCartType(int cartType) {
        this.cartType = cartType;
    }

    public void setGoodsInfo(List<GoodsInfoBean> goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
