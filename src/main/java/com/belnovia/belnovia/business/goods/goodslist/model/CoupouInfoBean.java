package com.belnovia.belnovia.business.goods.goodslist.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * Models one coupon record parsed by fastjson, with each field bound to a snake_case key through
 * JSONField. It has no behavior beyond getters and setters. It holds the coupon's identity (id,
 * template id, batch number), its value terms (discount, subtract amounts, discount max, unit) and
 * two time windows, one for receiving and one for using the coupon. Primitive fields read 0 and
 * String fields read null when their key is missing from the JSON, so callers must treat 0 as
 * unset for ids, codes and times.
 */
public class CoupouInfoBean implements INoProguard {

    /**
     * app_type and platform are free-form strings, not checked against any fixed set of values
     * here.
     */
    @JSONField(name = "app_type")
    private String appType;
    @JSONField(name = "apply_range")
    private int applyRange;
    @JSONField(name = "batch_number")
    private String batchNumber;
    /**
     * The colour is kept as the raw string sent; turning it into a colour value is left to the
     * caller.
     */
    @JSONField(name = "bgcolor")
    private String bgcolor;
    @JSONField(name = "coupon_name")
    private String couponName;
    @JSONField(name = "coupon_template_id")
    private int couponTemplateId;
    @JSONField(name = "coupon_type")
    private int couponType;
    /**
     * discount is text while discount_max is an int, so the two need different handling; neither
     * is converted here.
     */
    @JSONField(name = "discount")
    private String discount;
    @JSONField(name = "discount_max")
    private int discountMax;
    /**
     * id and project_budget_id are longs while coupon_template_id is an int, so these ids cannot
     * be copied between fields without checking their range.
     */
    @JSONField(name = "id")
    private long id;
    @JSONField(name = "is_give")
    private int isGive;
    @JSONField(name = "platform")
    private String platform;
    @JSONField(name = "project_budget_id")
    private long projectBudgetId;
    /**
     * Receive window bounds, kept apart from the use_begin_time/use_end_time pair further down;
     * all four are raw longs with no unit conversion.
     */
    @JSONField(name = "receive_begin_time")
    private long receiveBeginTime;
    @JSONField(name = "receive_end_time")
    private long receiveEndTime;
    @JSONField(name = "remark")
    private String remark;
    /**
     * Subtract amounts are strings, unlike discount_max, so they need parsing before any
     * comparison or arithmetic.
     */
    @JSONField(name = "subtract_max")
    private String subtractMax;
    @JSONField(name = "subtract_min")
    private String subtractMin;
    /**
     * unit, apply_range, is_give, use_condition and use_type are int codes whose meanings are not
     * defined in this class.
     */
    @JSONField(name = "unit")
    private int unit;
    @JSONField(name = "use_begin_time")
    private long useBeginTime;
    @JSONField(name = "use_condition")
    private int useCondition;
    @JSONField(name = "use_end_time")
    private long useEndTime;
    @JSONField(name = "use_intro")
    private String useIntro;
    @JSONField(name = "use_type")
    private int useType;

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public int getApplyRange() {
        return applyRange;
    }

    public void setApplyRange(int applyRange) {
        this.applyRange = applyRange;
    }

    public String getBatchNumber() {
        return batchNumber;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public String getBgcolor() {
        return bgcolor;
    }

    public void setBgcolor(String bgcolor) {
        this.bgcolor = bgcolor;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public int getCouponTemplateId() {
        return couponTemplateId;
    }

    public void setCouponTemplateId(int couponTemplateId) {
        this.couponTemplateId = couponTemplateId;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public int getDiscountMax() {
        return discountMax;
    }

    public void setDiscountMax(int discountMax) {
        this.discountMax = discountMax;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getIsGive() {
        return isGive;
    }

    public void setIsGive(int isGive) {
        this.isGive = isGive;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public long getProjectBudgetId() {
        return projectBudgetId;
    }

    public void setProjectBudgetId(long projectBudgetId) {
        this.projectBudgetId = projectBudgetId;
    }

    public long getReceiveBeginTime() {
        return receiveBeginTime;
    }

    public void setReceiveBeginTime(long receiveBeginTime) {
        this.receiveBeginTime = receiveBeginTime;
    }

    public long getReceiveEndTime() {
        return receiveEndTime;
    }

    public void setReceiveEndTime(long receiveEndTime) {
        this.receiveEndTime = receiveEndTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSubtractMax() {
        return subtractMax;
    }

    public void setSubtractMax(String subtractMax) {
        this.subtractMax = subtractMax;
    }

    public String getSubtractMin() {
        return subtractMin;
    }

    public void setSubtractMin(String subtractMin) {
        this.subtractMin = subtractMin;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public long getUseBeginTime() {
        return useBeginTime;
    }

    public void setUseBeginTime(long useBeginTime) {
        this.useBeginTime = useBeginTime;
    }

    public int getUseCondition() {
        return useCondition;
    }

    public void setUseCondition(int useCondition) {
        this.useCondition = useCondition;
    }

    public long getUseEndTime() {
        return useEndTime;
    }

    public void setUseEndTime(long useEndTime) {
        this.useEndTime = useEndTime;
    }

    public String getUseIntro() {
        return useIntro;
    }

    public void setUseIntro(String useIntro) {
        this.useIntro = useIntro;
    }

    public int getUseType() {
        return useType;
    }

    public void setUseType(int useType) {
        this.useType = useType;
    }
}
