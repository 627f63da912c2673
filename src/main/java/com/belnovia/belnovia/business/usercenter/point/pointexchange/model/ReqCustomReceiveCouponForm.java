/*
 * Request body for receiveCustomCoupon: a batch number plus a page title and URL, each sent under
 * its @JSONField key.
 */
package com.belnovia.belnovia.business.usercenter.point.pointexchange.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class ReqCustomReceiveCouponForm implements INoProguard {

    /**
     * 批次号
     */
    @JSONField(name = "batch_number")
    private String batchNumber;

    @JSONField(name = "get_coupon_page_title")
    private String getCouponPageTitle;

    @JSONField(name = "get_coupon_page_url")
    private String getCouponPageUrl;

    public String getBatchNumber() {
        return batchNumber;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public String getGetCouponPageTitle() {
        return getCouponPageTitle;
    }

    public void setGetCouponPageTitle(String getCouponPageTitle) {
        this.getCouponPageTitle = getCouponPageTitle;
    }

    public String getGetCouponPageUrl() {
        return getCouponPageUrl;
    }

    public void setGetCouponPageUrl(String getCouponPageUrl) {
        this.getCouponPageUrl = getCouponPageUrl;
    }
}
