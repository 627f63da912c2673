/*
 * Holds one flat row of order-confirmation data that mixes item fields (name, picture, price,
 * quantity, sku) with shop-wide totals, freight and display flags. Unlike the form and result
 * beans beside it, it has no @JSONField annotations, so any name-based mapping uses the camelCase
 * property names as they stand. Every accessor is a plain get or set with no validation and no
 * derived values, so whoever builds it must keep the item fields and the total fields consistent.
 */
package com.belnovia.belnovia.business.order.confirmorder.model;

import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

public class OrderConfirmShopNewBean implements INoProguard {

    private String combineId;
    private String cornerImg;
    private String cpSeq;
    private String deliveryRangeHint;
    /**
     * disableType and enable are separate ints; nothing here ties one to the other, so setting
     * enable does not clear or change disableType.
     */
    private int disableType;
    /**
     * discount is kept as text while price and the shop totals are longs, so it must be parsed
     * before any arithmetic with them.
     */
    private String discount;
    private int enable;
    private int goodsActivityType;
    /**
     * Reuses the nested service type of OrderConfirmBean's item list, so a change to that nested
     * class changes this bean's shape too.
     */
    private List<OrderConfirmBean.ShopListBean.ItemListBean.GoodsExtServiceBean> goodsExtService;
    private String goodsRule;
    private String goodsTag;
    /**
     * isSelfSupport and useCardTicket are int flags, not booleans; any int is accepted, and what
     * each value means is decided by the callers.
     */
    private int isSelfSupport;
    private int itemType;
    private String memMsg;
    private String name;
    private String picUrl;
    /**
     * price and qty are stored apart from shopTotalPrice and shopTotalQty, and nothing computes
     * one from the other: price 1000 with qty 2 leaves shopTotalPrice at whatever was set, not
     * 2000.
     */
    private long price;
    private int qty;
    private String qtyUnit;
    /**
     * Freight is a String, unlike the long totals around it.
     */
    private String shopFreight;
    private long shopGoodsId;
    private String shopId;
    private String shopName;
    private long shopTotalAmount;
    private long shopTotalDiscount;
    private long shopTotalPrice;
    private int shopTotalQty;
    /**
     * A long here, while OrderConfirmForm sends skuId as a String, so passing it on needs a
     * conversion such as String.valueOf.
     */
    private long skuId;
    private int useCardTicket;

    public String getCombineId() {
        return combineId;
    }

    public String getCornerImg() {
        return cornerImg;
    }

    public String getCpSeq() {
        return cpSeq;
    }

    public String getDeliveryRangeHint() {
        return deliveryRangeHint;
    }

    public int getDisableType() {
        return disableType;
    }

    public String getDiscount() {
        return discount;
    }

    public int getEnable() {
        return enable;
    }

    public int getGoodsActivityType() {
        return goodsActivityType;
    }

    public List<OrderConfirmBean.ShopListBean.ItemListBean.GoodsExtServiceBean> getGoodsExtService() {
        return goodsExtService;
    }

    public String getGoodsRule() {
        return goodsRule;
    }

    public String getGoodsTag() {
        return goodsTag;
    }

    /**
     * The getter is named getIsSelfSupport, so bean tools see the property as isSelfSupport,
     * matching the field.
     */
    public int getIsSelfSupport() {
        return isSelfSupport;
    }

    public int getItemType() {
        return itemType;
    }

    public String getMemMsg() {
        return memMsg;
    }

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public long getPrice() {
        return price;
    }

    public int getQty() {
        return qty;
    }

    public String getQtyUnit() {
        return qtyUnit;
    }

    public String getShopFreight() {
        return shopFreight;
    }

    public long getShopGoodsId() {
        return shopGoodsId;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public long getShopTotalAmount() {
        return shopTotalAmount;
    }

    public long getShopTotalDiscount() {
        return shopTotalDiscount;
    }

    public long getShopTotalPrice() {
        return shopTotalPrice;
    }

    public int getShopTotalQty() {
        return shopTotalQty;
    }

    public long getSkuId() {
        return skuId;
    }

    public int getUseCardTicket() {
        return useCardTicket;
    }

    public void setCombineId(String combineId) {
        this.combineId = combineId;
    }

    public void setCornerImg(String cornerImg) {
        this.cornerImg = cornerImg;
    }

    public void setCpSeq(String cpSeq) {
        this.cpSeq = cpSeq;
    }

    public void setDeliveryRangeHint(String deliveryRangeHint) {
        this.deliveryRangeHint = deliveryRangeHint;
    }

    public void setDisableType(int disableType) {
        this.disableType = disableType;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setGoodsActivityType(int goodsActivityType) {
        this.goodsActivityType = goodsActivityType;
    }

    /**
     * Stores the list reference itself, so the bean and the caller share it; null is kept as null.
     */
    public void setGoodsExtService(List<OrderConfirmBean.ShopListBean.ItemListBean.GoodsExtServiceBean> goodsExtService) {
        this.goodsExtService = goodsExtService;
    }

    public void setGoodsRule(String goodsRule) {
        this.goodsRule = goodsRule;
    }

    public void setGoodsTag(String goodsTag) {
        this.goodsTag = goodsTag;
    }

    public void setIsSelfSupport(int isSelfSupport) {
        this.isSelfSupport = isSelfSupport;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setMemMsg(String memMsg) {
        this.memMsg = memMsg;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public void setQtyUnit(String qtyUnit) {
        this.qtyUnit = qtyUnit;
    }

    public void setShopFreight(String shopFreight) {
        this.shopFreight = shopFreight;
    }

    public void setShopGoodsId(long shopGoodsId) {
        this.shopGoodsId = shopGoodsId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopTotalAmount(long shopTotalAmount) {
        this.shopTotalAmount = shopTotalAmount;
    }

    public void setShopTotalDiscount(long shopTotalDiscount) {
        this.shopTotalDiscount = shopTotalDiscount;
    }

    public void setShopTotalPrice(long shopTotalPrice) {
        this.shopTotalPrice = shopTotalPrice;
    }

    public void setShopTotalQty(int shopTotalQty) {
        this.shopTotalQty = shopTotalQty;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }

    public void setUseCardTicket(int useCardTicket) {
        this.useCardTicket = useCardTicket;
    }

}
