package com.belnovia.belnovia.business.goods.search_result.model;

import com.aldetec.hanwei.common.base.INoProguard;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * Request form for one page of community posts that match a search keyword.
 */
public class ReqSearchResultCommunityFrom implements INoProguard {
    private String keyword;
    @JSONField(name = "order_by")
    private String orderBy;
    private int page;
    @JSONField(name = "page_size")
    private int pageSize;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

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
