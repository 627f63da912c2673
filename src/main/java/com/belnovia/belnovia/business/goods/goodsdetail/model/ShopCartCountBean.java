/*
 * Cart count result parsed by fastjson. It holds two counts as strings: itemsQty from the key
 * items_qty and qty from the key qty.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class ShopCartCountBean implements INoProguard {
    @JSONField(name = "items_qty")
    private String itemsQty;
    /**
     * Needs no annotation, because the JSON key already matches the property name.
     */
    private String qty;

    public String getItemsQty() {
        return itemsQty;
    }

    public String getQty() {
        return qty;
    }

    public void setItemsQty(String itemsQty) {
        this.itemsQty = itemsQty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }
}
