/*
 * Carries the totals for the selected cart goods as read from JSON: a count and several amounts as
 * Strings, plus lists of full-gift, full-cut and supply entries. The nested SupplyInfoBean is
 * reused by ShoppingCartUpdateCountBean, so a change to it affects both types. All methods only
 * get or set fields, and list getters return the stored lists.
 */
package com.belnovia.belnovia.business.shoppingcart.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

public class ShoppingCartSelectedBean implements INoProguard {


    /**
     * 选中商品数量
     */
    private String num;
    /**
     * 合计（不含优惠）
     */
    @JSONField(name = "total_price")
    private String totalPrice;
    /**
     * 活动优惠金额
     */
    @JSONField(name = "activity_cut_price")
    private String activityCutPrice;
    /**
     * 优惠券优惠金额
     */
    @JSONField(name = "coupon_price")
    private String couponPrice;
    /**
     * 应付合计（已含优惠）
     */
    @JSONField(name = "current_price")
    private String currentPrice;

    /**
     * 满赠活动信息
     */
    @JSONField(name = "full_gift")
    private List<ShoppingCartFullGiftBean> fullGiftBean;

    /**
     * Null when full_cut_activity is absent, so callers must handle null as well as an empty list.
     */
    @JSONField(name = "full_cut_activity")
    private List<ShoppingCartActivityBean> fullCutActivity;

    /**
     * Each element pairs a shop_goods_id with a remark.
     */
    @JSONField(name = "supply_info")
    private List<SupplyInfoBean> supplyInfoList;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getActivityCutPrice() {
        return activityCutPrice;
    }

    public void setActivityCutPrice(String activityCutPrice) {
        this.activityCutPrice = activityCutPrice;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    public List<ShoppingCartFullGiftBean> getFullGiftBean() {
        return fullGiftBean;
    }

    public void setFullGiftBean(List<ShoppingCartFullGiftBean> fullGiftBean) {
        this.fullGiftBean = fullGiftBean;
    }

    public List<ShoppingCartActivityBean> getFullCutActivity() {
        return fullCutActivity;
    }

    public void setFullCutActivity(List<ShoppingCartActivityBean> fullCutActivity) {
        this.fullCutActivity = fullCutActivity;
    }

    public List<SupplyInfoBean> getSupplyInfoList() {
        return supplyInfoList;
    }

    public void setSupplyInfoList(List<SupplyInfoBean> supplyInfoList) {
        this.supplyInfoList = supplyInfoList;
    }


    public static class SupplyInfoBean implements INoProguard {

        @JSONField(name = "shop_goods_id")
        private long shopGoodsId;

        private String remark;

        public long getShopGoodsId() {
            return shopGoodsId;
        }

        public void setShopGoodsId(long shopGoodsId) {
            this.shopGoodsId = shopGoodsId;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
