package com.belnovia.belnovia.business.exchangezone.exchangecartlist.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

/**
 * The exchange-zone cart: its valid and invalid items, with the selected count and price.
 */
public class ExchangeCartListBean implements INoProguard {

    private ListBean list;
    @JSONField(name = "opt_num")
    private String optNum;
    @JSONField(name = "opt_price")
    private String optPrice;
    // Header of the exchange cart: the price of the selected goods, the quota left and the
    // exchange balance, as received strings (empty when the server leaves them out).
    @JSONField(name = "current_price")
    private String currentPrice;
    @JSONField(name = "exchange_quota")
    private String exchangeQuota;
    @JSONField(name = "account_balance")
    private String accountBalance;

    public ListBean getList() { return list; }
    public void setList(ListBean list) { this.list = list; }
    public String getOptNum() { return optNum; }
    public void setOptNum(String optNum) { this.optNum = optNum; }
    public String getOptPrice() { return optPrice; }
    public void setOptPrice(String optPrice) { this.optPrice = optPrice; }
    public String getCurrentPrice() { return currentPrice; }
    public void setCurrentPrice(String currentPrice) { this.currentPrice = currentPrice; }
    public String getExchangeQuota() { return exchangeQuota; }
    public void setExchangeQuota(String exchangeQuota) { this.exchangeQuota = exchangeQuota; }
    public String getAccountBalance() { return accountBalance; }
    public void setAccountBalance(String accountBalance) { this.accountBalance = accountBalance; }

    public static class ListBean implements INoProguard {
        private List<ValidBean> valid;
        private List<InvalidBean> invalid;

        public List<ValidBean> getValid() { return valid; }
        public void setValid(List<ValidBean> valid) { this.valid = valid; }
        public List<InvalidBean> getInvalid() { return invalid; }
        public void setInvalid(List<InvalidBean> invalid) { this.invalid = invalid; }

        /** An item that can be exchanged. */
        public static class ValidBean implements INoProguard {
            @JSONField(name = "image_url")
            private String imageUrl;
            @JSONField(name = "sku_id")
            private long skuId;
            @JSONField(name = "spu_id")
            private long spuId;
            @JSONField(name = "goods_name")
            private String goodsName;
            @JSONField(name = "selling_price")
            private String sellingPrice;
            @JSONField(name = "sku_spec_copy")
            private List<SkuSpecCopyBean> skuSpecCopy;
            private int selected;
            private int qty;
            @JSONField(name = "cart_seq")
            private String cartSeq;
            @JSONField(name = "is_self_support")
            private int isSelfSupport;
            private ActivityBean activity;

            public String getImageUrl() { return imageUrl; }
            public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
            public long getSkuId() { return skuId; }
            public void setSkuId(long skuId) { this.skuId = skuId; }
            public long getSpuId() { return spuId; }
            public void setSpuId(long spuId) { this.spuId = spuId; }
            public String getGoodsName() { return goodsName; }
            public void setGoodsName(String goodsName) { this.goodsName = goodsName; }
            public String getSellingPrice() { return sellingPrice; }
            public void setSellingPrice(String sellingPrice) { this.sellingPrice = sellingPrice; }
            public List<SkuSpecCopyBean> getSkuSpecCopy() { return skuSpecCopy; }
            public void setSkuSpecCopy(List<SkuSpecCopyBean> skuSpecCopy) { this.skuSpecCopy = skuSpecCopy; }
            public int getSelected() { return selected; }
            public void setSelected(int selected) { this.selected = selected; }
            public int getQty() { return qty; }
            public void setQty(int qty) { this.qty = qty; }
            public String getCartSeq() { return cartSeq; }
            public void setCartSeq(String cartSeq) { this.cartSeq = cartSeq; }
            public int getIsSelfSupport() { return isSelfSupport; }
            public void setIsSelfSupport(int isSelfSupport) { this.isSelfSupport = isSelfSupport; }
            public ActivityBean getActivity() { return activity; }
            public void setActivity(ActivityBean activity) { this.activity = activity; }
        }

        /** An item that can no longer be exchanged (off the shelf or out of stock). */
        public static class InvalidBean implements INoProguard {
            @JSONField(name = "cart_seq")
            private String cartSeq;
            @JSONField(name = "is_listing")
            private int isListing;
            @JSONField(name = "is_not_stock")
            private int isNotStock;
            @JSONField(name = "image_url")
            private String imageUrl;
            @JSONField(name = "goods_name")
            private String goodsName;

            public String getCartSeq() { return cartSeq; }
            public void setCartSeq(String cartSeq) { this.cartSeq = cartSeq; }
            public int getIsListing() { return isListing; }
            public void setIsListing(int isListing) { this.isListing = isListing; }
            public int getIsNotStock() { return isNotStock; }
            public void setIsNotStock(int isNotStock) { this.isNotStock = isNotStock; }
            public String getImageUrl() { return imageUrl; }
            public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
            public String getGoodsName() { return goodsName; }
            public void setGoodsName(String goodsName) { this.goodsName = goodsName; }
        }

        /** The activity a valid item is sold under. */
        public static class ActivityBean implements INoProguard {
            @JSONField(name = "activity_type")
            private String activityType;
            @JSONField(name = "activity_id")
            private int activityId;

            public String getActivityType() { return activityType; }
            public void setActivityType(String activityType) { this.activityType = activityType; }
            public int getActivityId() { return activityId; }
            public void setActivityId(int activityId) { this.activityId = activityId; }
        }
    }
}
