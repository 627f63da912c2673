/*
 * Holds one full-gift promotion entry of the shopping cart as fastjson binds it from JSON. Each
 * @JSONField maps a snake_case key onto a field, and the two unannotated fields bind by their own
 * names. The class has only getters and setters, with no checks or logic, and the nested
 * SkuListBean holds one entry of "sku_list". ShoppingCartListBean keeps a list of these beans
 * under "full_gift", and ShoppingCartGoodsBean keeps a single one under the same key.
 */
package com.belnovia.belnovia.business.shoppingcart.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartFullGiftBean implements INoProguard {

    /**
     * Stored as raw text; nothing here limits which values it may hold.
     */
    @JSONField(name = "marketing_type")
    private String marketingType;
    /**
     * Kept as an int, not a boolean, so whatever number the JSON sends is stored unchanged, and a
     * missing key leaves 0.
     */
    @JSONField(name = "is_meet")
    private int isMeet;
    @JSONField(name = "marketing_code")
    private String marketingCode;
    @JSONField(name = "marketing_id")
    private int marketingId;
    /**
     * Price is kept as a string and never parsed here; it stays null when the key is absent.
     */
    @JSONField(name = "full_gift_price")
    private String fullGiftPrice;

    private String privilege;
    @JSONField(name = "rule_id")
    private int ruleId;
    @JSONField(name = "is_gift")
    private int isGift;
    @JSONField(name = "label_name")
    private String labelName;
    /**
     * Binds to a key named "doorsill"; as an int it reads 0 when the key is missing.
     */
    private int doorsill;
    /**
     * Typed int here, while ShoppingCartGoodsBean.ShopBean holds its shop id as a long, so
     * comparisons across the two need a widening step.
     */
    @JSONField(name = "shop_id")
    private int shopId;// 店铺id
    @JSONField(name = "sku_list")
    private List<SkuListBean> skuList;
    /**
     * Declared as the concrete ArrayList, unlike skuList, so the getter and setter expose
     * ArrayList and callers must pass one.
     */
    @JSONField(name = "coupon_list")
    private ArrayList<FullGiftCouponsBean> couponList;

    /**
     * Returns the stored list reference itself, so changes a caller makes to it show up in this
     * bean.
     */
    public ArrayList<FullGiftCouponsBean> getCouponList() {
        return couponList;
    }

    public void setCouponList(ArrayList<FullGiftCouponsBean> couponList) {
        this.couponList = couponList;
    }

    public String getMarketingType() {
        return marketingType;
    }

    public void setMarketingType(String marketingType) {
        this.marketingType = marketingType;
    }

    public int getIsMeet() {
        return isMeet;
    }

    public void setIsMeet(int isMeet) {
        this.isMeet = isMeet;
    }

    public String getMarketingCode() {
        return marketingCode;
    }

    public void setMarketingCode(String marketingCode) {
        this.marketingCode = marketingCode;
    }

    public int getMarketingId() {
        return marketingId;
    }

    public void setMarketingId(int marketingId) {
        this.marketingId = marketingId;
    }

    public String getFullGiftPrice() {
        return fullGiftPrice;
    }

    public void setFullGiftPrice(String fullGiftPrice) {
        this.fullGiftPrice = fullGiftPrice;
    }

    public String getPrivilege() {
        return privilege;
    }

    public void setPrivilege(String privilege) {
        this.privilege = privilege;
    }

    public int getRuleId() {
        return ruleId;
    }

    public void setRuleId(int ruleId) {
        this.ruleId = ruleId;
    }

    public int getIsGift() {
        return isGift;
    }

    public void setIsGift(int isGift) {
        this.isGift = isGift;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public int getDoorsill() {
        return doorsill;
    }

    public void setDoorsill(int doorsill) {
        this.doorsill = doorsill;
    }

    public List<SkuListBean> getSkuList() {
        return skuList;
    }

    public void setSkuList(List<SkuListBean> skuList) {
        this.skuList = skuList;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    /**
     * One SKU entry of "sku_list". Its shopGoodsId is a long, while every other id in it is an
     * int.
     */
    public static class SkuListBean implements INoProguard {

        @JSONField(name = "shop_goods_id")
        private long shopGoodsId;
        @JSONField(name = "spu_id")
        private int spuId;
        @JSONField(name = "qty")
        private int qty;
        @JSONField(name = "shop_id")
        private int shopId;
        @JSONField(name = "marketing_id")
        private int marketingId;
        @JSONField(name = "preferential_set_id")
        private int preferentialSetId;

        public long getShopGoodsId() {
            return shopGoodsId;
        }

        public void setShopGoodsId(long shopGoodsId) {
            this.shopGoodsId = shopGoodsId;
        }

        public int getSpuId() {
            return spuId;
        }

        public void setSpuId(int spuId) {
            this.spuId = spuId;
        }

        public int getQty() {
            return qty;
        }

        public void setQty(int qty) {
            this.qty = qty;
        }

        public int getShopId() {
            return shopId;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public int getMarketingId() {
            return marketingId;
        }

        public void setMarketingId(int marketingId) {
            this.marketingId = marketingId;
        }

        public int getPreferentialSetId() {
            return preferentialSetId;
        }

        public void setPreferentialSetId(int preferentialSetId) {
            this.preferentialSetId = preferentialSetId;
        }
    }
}
