/*
 * Holds the coupons granted with a payment: a caption, a give type, a total reduction and a list
 * of coupon entries, parsed by fastjson from snake_case keys. The amounts, total_subtract and each
 * coupon's value, are strings, so any sum or comparison needs the caller to parse them. Nothing
 * here checks that total_subtract matches the coupons listed.
 */
package com.belnovia.belnovia.business.pay.paycomplete.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

/**
 * Describe：支付优惠券赠送BEAN
 */

public class PayCouponsBean implements INoProguard {
    @JSONField(name = "caption")
    private String caption;
    /**
     * couponInfo is null when coupon_info is missing and empty for an explicit []. Callers that
     * iterate it must handle both cases.
     */
    @JSONField(name = "coupon_info")
    private List<CouponInfoBean> couponInfo;
    @JSONField(name = "give_type")
    private String giveType;
    @JSONField(name = "total_subtract")
    private String totalSubtract;

    public String getCaption() {
        return caption;
    }

    public List<CouponInfoBean> getCouponInfo() {
        return couponInfo;
    }

    public String getGiveType() {
        return giveType;
    }

    public String getTotalSubtract() {
        return totalSubtract;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setCouponInfo(List<CouponInfoBean> couponInfo) {
        this.couponInfo = couponInfo;
    }

    public void setGiveType(String giveType) {
        this.giveType = giveType;
    }

    public void setTotalSubtract(String totalSubtract) {
        this.totalSubtract = totalSubtract;
    }

    /**
     * Describes one granted coupon. Its id is a String, unlike the int ids in LotteryBean, so the
     * two kinds of id cannot be compared directly without conversion.
     */
    public static class CouponInfoBean implements INoProguard {

        @JSONField(name = "batch_number")
        private String batchNumber;
        @JSONField(name = "coupon_name")
        private String couponName;
        @JSONField(name = "id")
        private String id;
        private int status;
        @JSONField(name = "use_condition")
        private String useCondition;
        @JSONField(name = "validity_time")
        private String validityTime;
        @JSONField(name = "value")
        private String value;

        public String getBatchNumber() {
            return batchNumber;
        }

        public String getCouponName() {
            return couponName;
        }

        public String getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public String getUseCondition() {
            return useCondition;
        }

        public String getValidityTime() {
            return validityTime;
        }

        public String getValue() {
            return value;
        }

        public void setBatchNumber(String batchNumber) {
            this.batchNumber = batchNumber;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUseCondition(String useCondition) {
            this.useCondition = useCondition;
        }

        public void setValidityTime(String validityTime) {
            this.validityTime = validityTime;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
