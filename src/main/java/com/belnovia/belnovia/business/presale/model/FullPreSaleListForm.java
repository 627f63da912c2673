package com.belnovia.belnovia.business.presale.model;

import com.aldetec.hanwei.common.base.INoProguard;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * Request form for one page of full-payment pre-sale goods with a sale status.
 */
public class FullPreSaleListForm implements INoProguard {
    private int page;
    @JSONField(name = "page_size")
    private int pageSize;
    private int status;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
