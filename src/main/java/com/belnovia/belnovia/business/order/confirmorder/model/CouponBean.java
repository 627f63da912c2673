/*
 * Describes one coupon as fastjson reads or writes it: @JSONField maps snake_case keys such as
 * coupon_id, end_time and is_best onto the camelCase fields, while condition, quota, platform, tag
 * and status carry no annotation and use their own names as keys. Every member is a plain getter
 * or setter with no checks, so values are kept exactly as the JSON sends them and absent keys
 * leave null or 0. MatchCouponBean groups lists of this type into usable and unusable coupons.
 */
package com.belnovia.belnovia.business.order.confirmorder.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class CouponBean implements INoProguard {

    private String condition;

    @JSONField(name = "coupon_id")
    private long couponId;

    @JSONField(name = "my_coupon_seq")
    private String myCouponSeq;

    /**
     * Kept as a String, as is quotaUnit; nothing here parses either, so code that needs a number
     * must convert it first.
     */
    private String quota;

    @JSONField(name = "quota_unit")
    private String quotaUnit;

    @JSONField(name = "coupon_name")
    private String couponName;

    private String platform;

    /**
     * An int code set independently of tagStr; nothing keeps the two consistent.
     */
    private int tag;

    @JSONField(name = "coupon_type")
    private int couponType;

    private int status;

    @JSONField(name = "use_intro")
    private String useIntro;

    /**
     * endTime and beginTime are longs with no unit given and no check that begin comes before end.
     */
    @JSONField(name = "end_time")
    private long endTime;

    @JSONField(name = "begin_time")
    private long beginTime;

    @JSONField(name = "tag_str")
    private String tagStr;

    /**
     * canCardTicket and isBest are int flags, not booleans, so any int the JSON sends is accepted.
     */
    @JSONField(name = "can_card_ticket")
    private int canCardTicket;

    @JSONField(name = "is_best")
    private int isBest;

    public long getBeginTime() {
        return beginTime;
    }

    public int getCanCardTicket() {
        return canCardTicket;
    }

    public String getCondition() {
        return condition;
    }

    public long getCouponId() {
        return couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public int getCouponType() {
        return couponType;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getIsBest() {
        return isBest;
    }

    public String getMyCouponSeq() {
        return myCouponSeq;
    }

    public String getPlatform() {
        return platform;
    }

    public String getQuota() {
        return quota;
    }

    public String getQuotaUnit() {
        return quotaUnit;
    }

    public int getStatus() {
        return status;
    }

    public int getTag() {
        return tag;
    }

    public String getTagStr() {
        return tagStr;
    }

    public String getUseIntro() {
        return useIntro;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setCanCardTicket(int canCardTicket) {
        this.canCardTicket = canCardTicket;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setIsBest(int isBest) {
        this.isBest = isBest;
    }

    public void setMyCouponSeq(String myCouponSeq) {
        this.myCouponSeq = myCouponSeq;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setQuota(String quota) {
        this.quota = quota;
    }

    public void setQuotaUnit(String quotaUnit) {
        this.quotaUnit = quotaUnit;
    }

    /**
     * status has no annotation, so it binds to the key status itself.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setTagStr(String tagStr) {
        this.tagStr = tagStr;
    }

    public void setUseIntro(String useIntro) {
        this.useIntro = useIntro;
    }
}
