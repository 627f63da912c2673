/*
 * Plain bean for one goods line that the exchange cart holds as invalid. It mirrors
 * ExChangeGoodsWorkBean in part but has no activity, self-support or spuInfo fields. It stores
 * sellingPrice, skuId and spuId as ints, uses SkuSpecCopyBeanX for specs and types stockNumber as
 * an untyped list.
 */
package com.belnovia.belnovia.business.exchangezone.exchangecartlist.model;

import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

public class ExChangeInvalidGoodsBean implements INoProguard {

    /**
     * Kept as a String, as in the valid-goods bean.
     */
    private String cartSeq;
    private String goodsName;
    private String imageUrl;
    private int isListing;
    private int isNotStock;
    private int kind;
    private int qty;
    private int selected;
    /**
     * An int, unlike the String price of valid lines, so a fractional price cannot be held here.
     */
    private int sellingPrice;
    /**
     * int ids cap at 2147483647, while the valid-goods bean uses long.
     */
    private int skuId;
    private List<SkuSpecCopyBeanX> skuSpecCopy;
    private int spuId;
    /**
     * A list of unknown element type rather than a count, so readers have to cast each element.
     */
    private List<?> stockNumber;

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

    public int getKind() {
        return kind;
    }

    public int getQty() {
        return qty;
    }

    public int getSelected() {
        return selected;
    }

    public int getSellingPrice() {
        return sellingPrice;
    }

    public int getSkuId() {
        return skuId;
    }

    public List<SkuSpecCopyBeanX> getSkuSpecCopy() {
        return skuSpecCopy;
    }

    public int getSpuId() {
        return spuId;
    }

    public List<?> getStockNumber() {
        return stockNumber;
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

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public void setSellingPrice(int sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public void setSkuSpecCopy(List<SkuSpecCopyBeanX> skuSpecCopy) {
        this.skuSpecCopy = skuSpecCopy;
    }

    public void setSpuId(int spuId) {
        this.spuId = spuId;
    }

    public void setStockNumber(List<?> stockNumber) {
        this.stockNumber = stockNumber;
    }
}
