package com.belnovia.belnovia.business.goods.goodslist.model;

import com.aldetec.hanwei.common.base.INoProguard;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * Request form for one page of "guess you like" goods.
 */
public class ReqGoodsListGuessForm implements INoProguard {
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
