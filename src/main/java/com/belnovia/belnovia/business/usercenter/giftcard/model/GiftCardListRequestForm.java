/*
 * Request body for the gift card list: a page number, a page size sent under the key page_size,
 * and a status string used as the query filter.
 */
package com.belnovia.belnovia.business.usercenter.giftcard.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 充值卡列表查询请求入参
 */
public class GiftCardListRequestForm implements INoProguard {

    /**
     * Defaults to 0 when not set, and 0 is then sent.
     */
    private int page;                 //分页
    /**
     * The field and its accessors are spelled pageize, but the JSON key is page_size whatever the
     * field is called.
     */
    @JSONField(name = "page_size")
    private int pageize;           //数量
    private String status;            //查询条件

    public int getPage() {
        return page;
    }

    public int getPageize() {
        return pageize;
    }

    public String getStatus() {
        return status;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageize(int pageize) {
        this.pageize = pageize;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
