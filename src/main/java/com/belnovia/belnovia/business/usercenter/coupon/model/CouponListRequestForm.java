package com.belnovia.belnovia.business.usercenter.coupon.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * Asks for one page of the user's coupons of one status (the tab: unused, used, expired).
 */
public class CouponListRequestForm implements INoProguard {
    private int status;
    private int page;
    @JSONField(name = "page_size")
    private int pageize;

    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public int getPage() { return page; }
    public void setPage(int page) { this.page = page; }
    public int getPageize() { return pageize; }
    public void setPageize(int pageize) { this.pageize = pageize; }
}
