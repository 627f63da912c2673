/*
 * Request body for ShoppingCartApi.collectGoods holding one goods id, sent under shop_goods_id; it
 * stays null until setShopGoodsId is called.
 */
package com.belnovia.belnovia.business.shoppingcart.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class ShoppingCartCollectForm implements INoProguard {
    @JSONField(name = "shop_goods_id")
    private String shopGoodsId;

    public String getShopGoodsId() {
        return shopGoodsId;
    }

    public void setShopGoodsId(String shopGoodsId) {
        this.shopGoodsId = shopGoodsId;
    }
}
