/*
 * Marketing activity entry, used as the element type of the full_cut_activity list in
 * ShoppingCartCancelBean. It carries display texts, codes, prices and time values as the server
 * sends them. It has no logic: fastjson fills the fields through the setters, and callers read
 * them through the getters and interpret each value themselves.
 */
package com.belnovia.belnovia.business.shoppingcart.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class ShoppingCartActivityBean implements INoProguard {

    private String name;
    private String copywriting;
    /**
     * An int that defaults to 0 when the key is absent, so a missing status cannot be told apart
     * from a sent 0.
     */
    private int status;
    @JSONField(name = "marketing_code")
    private String marketingCode;
    private String privilege;
    @JSONField(name = "marketing_type")
    private String marketingType;
    @JSONField(name = "label_name")
    private String labelName;
    /**
     * Price-like values such as coupon_price, full_cut_num and full_cut_price are Strings, so no
     * numeric parsing or rounding happens in this class.
     */
    @JSONField(name = "coupon_price")
    private String couponPrice;
    @JSONField(name = "full_cut_num")
    private String fullCutNum;
    /**
     * Kept as a raw int; none of its values are interpreted here.
     */
    @JSONField(name = "is_buy_full")
    private int isBuyFull;
    /**
     * acrossShop is a long rather than a boolean, so callers compare its numeric value.
     */
    @JSONField(name = "across_shop")
    private long acrossShop;
    /**
     * current_time, start_time and end_time are stored as raw longs with no unit conversion or
     * comparison here; any check against them happens in the caller.
     */
    @JSONField(name = "current_time")
    private long currentTime;
    @JSONField(name = "start_time")
    private long startTime;
    @JSONField(name = "end_time")
    private long endTime;
    /**
     * A long id that defaults to 0 when absent.
     */
    @JSONField(name = "marketing_id")
    private long marketingId;
    @JSONField(name = "full_cut_price")
    private String fullCutPrice;

    public String getName() {
        return name;
    }

    public String getCopywriting() {
        return copywriting;
    }

    public int getStatus() {
        return status;
    }

    public String getMarketingCode() {
        return marketingCode;
    }

    public String getPrivilege() {
        return privilege;
    }

    public String getMarketingType() {
        return marketingType;
    }

    public String getLabelName() {
        return labelName;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public String getFullCutNum() {
        return fullCutNum;
    }

    public int getIsBuyFull() {
        return isBuyFull;
    }

    public long getAcrossShop() {
        return acrossShop;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getMarketingId() {
        return marketingId;
    }

    public String getFullCutPrice() {
        return fullCutPrice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCopywriting(String copywriting) {
        this.copywriting = copywriting;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMarketingCode(String marketingCode) {
        this.marketingCode = marketingCode;
    }

    public void setPrivilege(String privilege) {
        this.privilege = privilege;
    }

    public void setMarketingType(String marketingType) {
        this.marketingType = marketingType;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public void setFullCutNum(String fullCutNum) {
        this.fullCutNum = fullCutNum;
    }

    public void setIsBuyFull(int isBuyFull) {
        this.isBuyFull = isBuyFull;
    }

    public void setAcrossShop(long acrossShop) {
        this.acrossShop = acrossShop;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setMarketingId(long marketingId) {
        this.marketingId = marketingId;
    }

    public void setFullCutPrice(String fullCutPrice) {
        this.fullCutPrice = fullCutPrice;
    }
}
