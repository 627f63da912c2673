/*
 * Plain bean for one valid goods line in the exchange cart, filled by fastjson. Two fields carry
 * JSONField names so that snake_case keys map onto camelCase fields, and every other field maps by
 * its own name. Quantity, stock and the flag fields are ints whose values are not checked here,
 * ids are longs and sellingPrice is text. ExChangeInvalidGoodsBean covers the same kind of line
 * with different field types, so the two beans cannot be swapped for each other.
 */
package com.belnovia.belnovia.business.exchangezone.exchangecartlist.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

public class ExChangeGoodsWorkBean implements INoProguard {

    /**
     * Bound to the JSON key activity_id.
     */
    @JSONField(name = "activity_id")
    private int activityId;
    /**
     * Bound to the JSON key activity_type and kept as a String, unlike the int id above.
     */
    @JSONField(name = "activity_type")
    private String activityType;
    /**
     * Kept as a String, so it is carried exactly as sent and never parsed as a number.
     */
    private String cartSeq;
    private String goodsName;
    private String imageUrl;
    private int isListing;
    private int isNotStock;
    private int isSelfSupport;
    private int kind;
    /**
     * qty and stockNumber are separate ints, and nothing in this bean keeps qty within
     * stockNumber.
     */
    private int qty;
    /**
     * An int flag rather than a boolean, and its values are not checked here.
     */
    private int selected;
    /**
     * A String, so the price keeps its exact text, such as trailing zeros, and has to be parsed
     * before arithmetic.
     */
    private String sellingPrice;
    /**
     * skuId and spuId are long here but int in ExChangeInvalidGoodsBean, so ids above 2147483647
     * fit only in this bean.
     */
    private long skuId;
    /**
     * Stays null when the JSON has no skuSpecCopy key, rather than becoming an empty list.
     */
    private List<SkuSpecCopyBean> skuSpecCopy;
    private long spuId;
    private String spuInfo;
    private int stockNumber;

    public int getActivityId() {
        return activityId;
    }

    public String getActivityType() {
        return activityType;
    }

    public String getCartSeq() {
        return cartSeq;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getIsListing() {
        return isListing;
    }

    public int getIsNotStock() {
        return isNotStock;
    }

    public int getIsSelfSupport() {
        return isSelfSupport;
    }

    public int getKind() {
        return kind;
    }

    public int getQty() {
        return qty;
    }

    public int getSelected() {
        return selected;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public long getSkuId() {
        return skuId;
    }

    public List<SkuSpecCopyBean> getSkuSpecCopy() {
        return skuSpecCopy;
    }

    public long getSpuId() {
        return spuId;
    }

    public String getSpuInfo() {
        return spuInfo;
    }

    public int getStockNumber() {
        return stockNumber;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setCartSeq(String cartSeq) {
        this.cartSeq = cartSeq;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsListing(int isListing) {
        this.isListing = isListing;
    }

    public void setIsNotStock(int isNotStock) {
        this.isNotStock = isNotStock;
    }

    public void setIsSelfSupport(int isSelfSupport) {
        this.isSelfSupport = isSelfSupport;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }

    public void setSkuSpecCopy(List<SkuSpecCopyBean> skuSpecCopy) {
        this.skuSpecCopy = skuSpecCopy;
    }

    public void setSpuId(long spuId) {
        this.spuId = spuId;
    }

    public void setSpuInfo(String spuInfo) {
        this.spuInfo = spuInfo;
    }

    public void setStockNumber(int stockNumber) {
        this.stockNumber = stockNumber;
    }
}
