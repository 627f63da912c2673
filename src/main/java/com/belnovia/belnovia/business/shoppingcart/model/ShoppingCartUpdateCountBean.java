/*
 * Holds a cart totals summary bound from JSON: a count and amounts as Strings plus full-gift,
 * full-cut and supply lists. Its fields match ShoppingCartSelectedBean except that it has no field
 * for activity_cut_price, and its supply_info list reuses ShoppingCartSelectedBean.SupplyInfoBean.
 * Methods are plain getters and setters.
 */
package com.belnovia.belnovia.business.shoppingcart.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

public class ShoppingCartUpdateCountBean implements INoProguard {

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
     * Same element type as the list in ShoppingCartSelectedBean, so the same code can handle both.
     */
    @JSONField(name = "full_cut_activity")
    private List<ShoppingCartActivityBean> fullCutActivity;

    /**
     * The element type is ShoppingCartSelectedBean.SupplyInfoBean, so supply entries from both
     * beans can be used interchangeably.
     */
    @JSONField(name = "supply_info")
    private List<ShoppingCartSelectedBean.SupplyInfoBean> supplyInfoList;

    /**
     * num stays a String, as in ShoppingCartSelectedBean; a missing key leaves null, not 0.
     */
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

    public List<ShoppingCartSelectedBean.SupplyInfoBean> getSupplyInfoList() {
        return supplyInfoList;
    }

    public void setSupplyInfoList(List<ShoppingCartSelectedBean.SupplyInfoBean> supplyInfoList) {
        this.supplyInfoList = supplyInfoList;
    }
}
