/*
 * Carries one claimable coupon as fastjson parses it, with every JSON key bound to a field by
 * @JSONField and every accessor a plain read or write. The bean computes nothing: it does not
 * check that beginTime precedes endTime or that now lies between them. Amount-like fields come in
 * mixed types, with condition, quota and subtractMax as String and usePrice as a long. Keys
 * missing from the payload leave the long and int fields at 0 and the String fields null.
 */
package com.belnovia.belnovia.business.goods.goodslist.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * describe：可领取到的优惠券bean
 */
public class MyCouponInfoBean implements INoProguard {

    /**
     * now, beginTime and endTime are all longs from the same payload; any check of whether the
     * coupon is currently usable has to compare them outside this class.
     */
    @JSONField(name = "now")
    private long now;

    @JSONField(name = "my_coupon_seq")
    private String myCouponSeq;

    @JSONField(name = "use_condition")
    private String useCondition;

    @JSONField(name = "begin_time")
    private long beginTime;

    @JSONField(name = "condition")
    private String condition;

    @JSONField(name = "quota_unit")
    private String quotaUnit;

    @JSONField(name = "subtract_max")
    private String subtractMax;

    @JSONField(name = "use_intro")
    private String useIntro;

    /**
     * couponId is a numeric long, while myCouponSeq and batchNumber are strings.
     * ReqMyCouponInfoFrom has a field with the same key and String type, so myCouponSeq can be
     * passed over unchanged.
     */
    @JSONField(name = "coupon_id")
    private long couponId;

    @JSONField(name = "use_price")
    private long usePrice;

    @JSONField(name = "end_time")
    private long endTime;

    @JSONField(name = "quota")
    private String quota;

    @JSONField(name = "coupon_name")
    private String couponName;

    /**
     * couponType is stored as the raw int; this class gives its values no meaning.
     */
    @JSONField(name = "coupon_type")
    private int couponType;

    @JSONField(name = "batch_number")
    private String batchNumber;

    public long getNow() {
        return now;
    }

    public void setNow(long now) {
        this.now = now;
    }

    public String getMyCouponSeq() {
        return myCouponSeq;
    }

    public void setMyCouponSeq(String myCouponSeq) {
        this.myCouponSeq = myCouponSeq;
    }

    public String getUseCondition() {
        return useCondition;
    }

    public void setUseCondition(String useCondition) {
        this.useCondition = useCondition;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getQuotaUnit() {
        return quotaUnit;
    }

    public void setQuotaUnit(String quotaUnit) {
        this.quotaUnit = quotaUnit;
    }

    public String getSubtractMax() {
        return subtractMax;
    }

    public void setSubtractMax(String subtractMax) {
        this.subtractMax = subtractMax;
    }

    public String getUseIntro() {
        return useIntro;
    }

    public void setUseIntro(String useIntro) {
        this.useIntro = useIntro;
    }

    public long getCouponId() {
        return couponId;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    public long getUsePrice() {
        return usePrice;
    }

    public void setUsePrice(long usePrice) {
        this.usePrice = usePrice;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getQuota() {
        return quota;
    }

    public void setQuota(String quota) {
        this.quota = quota;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public String getBatchNumber() {
        return batchNumber;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }
}
