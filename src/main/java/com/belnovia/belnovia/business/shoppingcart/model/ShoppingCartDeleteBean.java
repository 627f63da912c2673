/*
 * Response model for ShoppingCartApi.deleteCart with a count and vip, reduced and total prices.
 */
package com.belnovia.belnovia.business.shoppingcart.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class ShoppingCartDeleteBean implements INoProguard {

    /**
     * All three prices stay Strings as received; no arithmetic is done on them here.
     */
    @JSONField(name = "vip_price")
    private String vipPrice;
    @JSONField(name = "reduced_price")
    private String reducedPrice;
    private int num;
    @JSONField(name = "total_price")
    private String totalPrice;

    public String getVipPrice() {
        return vipPrice;
    }

    public String getReducedPrice() {
        return reducedPrice;
    }

    public int getNum() {
        return num;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
    }

    public void setReducedPrice(String reducedPrice) {
        this.reducedPrice = reducedPrice;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }
}
