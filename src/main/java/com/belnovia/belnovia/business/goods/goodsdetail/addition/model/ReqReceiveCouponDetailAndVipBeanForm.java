/*
 * Carries the request to receive one coupon: the batch number, site id, timestamp, sign string and
 * the title of the receiving page, each bound to a snake_case key. It also holds a type field with
 * no JSONField name. It computes nothing; timestamp and sign are stored exactly as the caller sets
 * them.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.addition.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * INSTRUCTIONS：领取优惠券的请求参数Form
 */
public class ReqReceiveCouponDetailAndVipBeanForm implements INoProguard {
    /**
     * 券批次号
     */
    @JSONField(name = "batch_number")
    private String batchNumber;

    /**
     * 站点编号
     */
    @JSONField(name = "site_id")
    private int siteId;

    /**
     * 时间戳
     */
    @JSONField(name = "timestamp")
    private long timestamp;

    /**
     * 签名字符串
     */
    @JSONField(name = "sign")
    private String sign;

    /**
     * 领取优惠券页面title
     */
    @JSONField(name = "get_coupon_page_title")
    private String getCouponPageTitle;

    private int type;

    public String getBatchNumber() {
        return batchNumber;
    }

    public String getGetCouponPageTitle() {
        return getCouponPageTitle;
    }

    public String getSign() {
        return sign;
    }

    public int getSiteId() {
        return siteId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getType() {
        return type;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public void setGetCouponPageTitle(String getCouponPageTitle) {
        this.getCouponPageTitle = getCouponPageTitle;
    }

    /**
     * sign is not derived from the other fields here, so changing batchNumber or timestamp after
     * setSign leaves the stored sign unchanged.
     */
    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * type stays 0 when setType is never called.
     */
    public void setType(int type) {
        this.type = type;
    }
}
