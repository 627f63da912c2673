/*
 * Request body for subscribing to a goods item, keyed by shop goods id and SPU id, with an
 * optional status and selling price. There are two constructors for the two cases: the short one
 * leaves status at 0 and sellingPrice null.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.property.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class ReqGoodsDetailPropertySubscribeForm implements INoProguard {

    @JSONField(name = "shop_goods_id")
    private long shopGoodsId;

    @JSONField(name = "spu_id")
    private long spuId;

    /**
     * Has no JSONField, so its key is "status". It stays 0 unless the four-argument constructor or
     * setStatus sets it.
     */
    private int status;

    @JSONField(name = "selling_price")
    private String sellingPrice;

    /**
     * Used when only the two ids are known; status and price keep their defaults.
     */
    public ReqGoodsDetailPropertySubscribeForm(long shopGoodsId, long spuId) {
        this.shopGoodsId = shopGoodsId;
        this.spuId = spuId;
    }

    /**
     * Sets all four values. The price is stored as text, exactly as passed in.
     */
    public ReqGoodsDetailPropertySubscribeForm(long shopGoodsId, long spuId, int status, String sellingPrice) {
        this.shopGoodsId = shopGoodsId;
        this.spuId = spuId;
        this.status = status;
        this.sellingPrice = sellingPrice;
    }

    /**
     * Log text that shows only the goods id.
     */
    @Override
    public String toString() {
        return "ReqGoodsDetailPropertySubscribeForm{" +
                "shopGoodsId=" + shopGoodsId +
                '}';
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public long getShopGoodsId() {
        return shopGoodsId;
    }

    public long getSpuId() {
        return spuId;
    }

    public int getStatus() {
        return status;
    }

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public void setShopGoodsId(long shopGoodsId) {
        this.shopGoodsId = shopGoodsId;
    }

    public void setSpuId(long spuId) {
        this.spuId = spuId;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
