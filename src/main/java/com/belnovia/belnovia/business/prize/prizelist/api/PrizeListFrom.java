package com.belnovia.belnovia.business.prize.prizelist.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * One page of the user's prizes.
 */
public class PrizeListFrom implements INoProguard {

    private int page;
    @JSONField(name = "page_size")
    private int pageSize;

    public int getPage() { return page; }
    public void setPage(int page) { this.page = page; }
    public int getPageSize() { return pageSize; }
    public void setPageSize(int pageSize) { this.pageSize = pageSize; }
}
