/*
 * Response model for ShoppingCartApi.cancelCart. It holds a count and several prices as Strings, a
 * list of ShoppingCartActivityBean under full_cut_activity, and a supply_info list.
 */
package com.belnovia.belnovia.business.shoppingcart.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

public class ShoppingCartCancelBean implements INoProguard {

    @JSONField(name = "activity_cut_price")
    private String activityCutPrice;
    /**
     * num is a String here, while ShoppingCartDeleteBean and the settlement entry keep num as an
     * int, so code shared between these responses has to convert.
     */
    private String num;
    @JSONField(name = "total_price")
    private String totalPrice;
    @JSONField(name = "current_price")
    private String currentPrice;
    @JSONField(name = "coupon_price")
    private String couponPrice;
    /**
     * Null when absent; each element is a ShoppingCartActivityBean mapped field by field.
     */
    @JSONField(name = "full_cut_activity")
    private List<ShoppingCartActivityBean> fullCutActivity;

    /**
     * Reuses the nested SupplyInfoBean type of ShoppingCartSelectedBean, so a change to that class
     * also changes how this response is read.
     */
    @JSONField(name = "supply_info")
    private List<ShoppingCartSelectedBean.SupplyInfoBean> supplyInfoList;

    public List<ShoppingCartSelectedBean.SupplyInfoBean> getSupplyInfoList() {
        return supplyInfoList;
    }

    public void setSupplyInfoList(List<ShoppingCartSelectedBean.SupplyInfoBean> supplyInfoList) {
        this.supplyInfoList = supplyInfoList;
    }

    public String getActivityCutPrice() {
        return activityCutPrice;
    }

    public String getNum() {
        return num;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public List<ShoppingCartActivityBean> getFullCutActivity() {
        return fullCutActivity;
    }

    public void setActivityCutPrice(String activityCutPrice) {
        this.activityCutPrice = activityCutPrice;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public void setFullCutActivity(List<ShoppingCartActivityBean> fullCutActivity) {
        this.fullCutActivity = fullCutActivity;
    }
}
