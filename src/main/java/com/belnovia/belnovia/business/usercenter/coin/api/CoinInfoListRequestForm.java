package com.belnovia.belnovia.business.usercenter.coin.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 金币明细: one page of the coin log of the month that starts on startDate (yyyy-MM-dd).
 */
public class CoinInfoListRequestForm implements INoProguard {

    private int page;
    @JSONField(name = "page_size")
    private int pageSize;
    @JSONField(name = "start_date")
    private String startDate;

    public int getPage() { return page; }
    public void setPage(int page) { this.page = page; }
    public int getPageSize() { return pageSize; }
    public void setPageSize(int pageSize) { this.pageSize = pageSize; }
    public String getStartDate() { return startDate; }
    public void setStartDate(String startDate) { this.startDate = startDate; }
}
