package com.belnovia.belnovia.business.bargain.bargainlist.api;

import com.aldetec.hanwei.common.base.INoProguard;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * Request form for one page of bargain goods.
 */
public class BargainListForm implements INoProguard {
    private int page;
    @JSONField(name = "page_size")
    private int pageSize;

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
}
