/*
 * Carries the body of an add-to-cart request: a token, an owner with its type, a cart type and a
 * list of goods entries. Fastjson's JSONField annotations map the camel-case fields to snake_case
 * keys such as owner_type, cart_type and goods_info, while token and owner keep their Java names.
 */
package com.belnovia.belnovia.business.usercenter.collect.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.ArrayList;

public class AddShopCartRequestForm implements INoProguard {
    private String token;
    @JSONField(name = "owner_type")
    private int ownerType;
    private String owner;
    @JSONField(name = "cart_type")
    private int cartType;
    @JSONField(name = "goods_info")
    private ArrayList<CollectGoodsInfoForm> goodsInfo;

    public int getCartType() {
        return cartType;
    }

    public ArrayList<CollectGoodsInfoForm> getGoodsInfo() {
        return goodsInfo;
    }

    public String getOwner() {
        return owner;
    }

    public int getOwnerType() {
        return ownerType;
    }

    public String getToken() {
        return token;
    }

    public void setCartType(int cartType) {
        this.cartType = cartType;
    }

    public void setGoodsInfo(ArrayList<CollectGoodsInfoForm> goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setOwnerType(int ownerType) {
        this.ownerType = ownerType;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Declares no fields, so each goodsInfo entry carries no properties of its own here.
     */
    public static class CollectGoodsInfoForm {
    }
}
