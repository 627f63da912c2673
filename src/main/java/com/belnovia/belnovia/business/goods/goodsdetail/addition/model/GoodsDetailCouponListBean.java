/*
 * Models the coupon list for a goods detail page as two lists: coupons that can still be received
 * and coupons already received. Each list is made of ListBean entries bound from snake_case JSON
 * keys. ListBean carries the coupon's display text, ids, amount, validity and the user's own
 * coupon sequence. Neither class checks or converts any value; they only store what is parsed or
 * set.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.addition.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

/**
 * INSTRUCTIONS：商详优惠券列表
 */
public class GoodsDetailCouponListBean implements INoProguard {
    /**
     * 可以领取 优惠券List
     */
    @JSONField(name = "can_receive_list")
    private List<ListBean> canReceiveList;
    /**
     * 已领取 优惠券List
     */
    @JSONField(name = "has_receive_list")
    private List<ListBean> hasReceiveList;

    /**
     * Returns the list as parsed. No empty list is substituted, so it is null if can_receive_list
     * was absent.
     */
    public List<ListBean> getCanReceiveList() {
        return canReceiveList;
    }

    /**
     * Same rule for has_receive_list: null when missing.
     */
    public List<ListBean> getHasReceiveList() {
        return hasReceiveList;
    }

    public void setCanReceiveList(List<ListBean> canReceiveList) {
        this.canReceiveList = canReceiveList;
    }

    public void setHasReceiveList(List<ListBean> hasReceiveList) {
        this.hasReceiveList = hasReceiveList;
    }

    /**
     * One coupon entry. Both lists use this same type, so code reading either list handles the
     * same fields.
     */
    public static class ListBean implements INoProguard {
        /**
         * 优惠券标题
         */
        @JSONField(name = "title")
        private String title;
        /**
         * 优惠券ID
         */
        @JSONField(name = "coupon_id")
        private long couponId;
        /**
         * 优惠券名称
         */
        @JSONField(name = "coupon_name")
        private String couponName;
        /**
         * 面额
         */
        @JSONField(name = "quota")
        private String quota;
        /**
         * 面额单位
         */
        @JSONField(name = "quota_unit")
        private String quotaUnit;
        /**
         * 优惠券类型
         */
        @JSONField(name = "coupon_type")
        private int couponType;
        /**
         * 优惠券标签
         */
        @JSONField(name = "tag")
        private int tag;
        /**
         * 优惠券标签名称
         */
        @JSONField(name = "tag_name")
        private String tagName;
        /**
         * 优惠券批次号
         */
        @JSONField(name = "batch_number")
        private String batchNumber;
        /**
         * 使用介绍
         */
        @JSONField(name = "use_intro")
        private String useIntro;
        /**
         * 使用条件
         */
        @JSONField(name = "use_condition")
        private String useCondition;
        /**
         * 有效期
         */
        @JSONField(name = "validity_time")
        private String validityTime;
        /**
         * 有效期开始日期
         */
        @JSONField(name = "begin_time")
        private long beginTime;
        /**
         * 有效期结束日期
         */
        @JSONField(name = "end_time")
        private long endTime;
        /**
         * 平台类型
         */
        private String platform;

        /**
         * Has no JSONField name, unlike most fields here. Two getters, isMyCouponStatus() and
         * getIsMyCouponStatus(), and two setters, setIsMyCouponStatus and setMyCouponStatus, all
         * read or write this one int.
         */
        private int isMyCouponStatus;

        /**
         * 我的优惠券序号
         */
        @JSONField(name = "my_coupon_seq")
        private String myCouponSeq;

        /**
         * Bound from the now key and stored as a raw long, like beginTime and endTime.
         */
        @JSONField(name = "now")
        private long now;

        public String getTitle() {
            return title;
        }

        public long getCouponId() {
            return couponId;
        }

        public String getCouponName() {
            return couponName;
        }

        /**
         * quota is kept as a String, so no parsing or rounding happens here; quotaUnit supplies
         * the unit text.
         */
        public String getQuota() {
            return quota;
        }

        public String getQuotaUnit() {
            return quotaUnit;
        }

        /**
         * couponType and tag are plain int codes that this class gives no meaning; tagName carries
         * the tag's text.
         */
        public int getCouponType() {
            return couponType;
        }

        public int getTag() {
            return tag;
        }

        public String getTagName() {
            return tagName;
        }

        public String getBatchNumber() {
            return batchNumber;
        }

        public String getUseIntro() {
            return useIntro;
        }

        public String getUseCondition() {
            return useCondition;
        }

        /**
         * validityTime is a ready-made String, separate from the numeric beginTime and endTime,
         * and nothing here keeps them consistent.
         */
        public String getValidityTime() {
            return validityTime;
        }

        public long getBeginTime() {
            return beginTime;
        }

        public long getEndTime() {
            return endTime;
        }

        /**
         * platform carries no JSONField annotation, so no snake_case key is named for it.
         */
        public String getPlatform() {
            return platform;
        }

        public int isMyCouponStatus() {
            return isMyCouponStatus;
        }

        public int getIsMyCouponStatus() {
            return isMyCouponStatus;
        }

        /**
         * myCouponSeq is a String, while couponId is a long; both are returned exactly as stored.
         */
        public String getMyCouponSeq() {
            return myCouponSeq;
        }

        public long getNow() {
            return now;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setCouponId(long couponId) {
            this.couponId = couponId;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public void setQuota(String quota) {
            this.quota = quota;
        }

        public void setQuotaUnit(String quotaUnit) {
            this.quotaUnit = quotaUnit;
        }

        public void setCouponType(int couponType) {
            this.couponType = couponType;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public void setBatchNumber(String batchNumber) {
            this.batchNumber = batchNumber;
        }

        public void setUseIntro(String useIntro) {
            this.useIntro = useIntro;
        }

        public void setUseCondition(String useCondition) {
            this.useCondition = useCondition;
        }

        public void setValidityTime(String validityTime) {
            this.validityTime = validityTime;
        }

        public void setBeginTime(long beginTime) {
            this.beginTime = beginTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public void setIsMyCouponStatus(int isMyCouponStatus) {
            this.isMyCouponStatus = isMyCouponStatus;
        }

        public void setMyCouponSeq(String myCouponSeq) {
            this.myCouponSeq = myCouponSeq;
        }

        public void setMyCouponStatus(int isMyCouponStatus) {
            this.isMyCouponStatus = isMyCouponStatus;
        }

        public void setNow(long now) {
            this.now = now;
        }
    }
}
