package com.belnovia.belnovia.business.aftermarket.aftermarketlist.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * Body of the after-sales order list: by status and keyword, or by order number.
 */
public class RefundAfterMarketForm implements INoProguard {

    @JSONField(name = "return_order_status")
    private int returnOrderStatus;

    @JSONField(name = "keyword")
    private String keyword;

    @JSONField(name = "ono")
    private String ono;

    @JSONField(name = "page")
    private int page;

    @JSONField(name = "page_size")
    private int pageSize;

    public int getReturnOrderStatus() {
        return returnOrderStatus;
    }

    public void setReturnOrderStatus(int returnOrderStatus) {
        this.returnOrderStatus = returnOrderStatus;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getOno() {
        return ono;
    }

    public void setOno(String ono) {
        this.ono = ono;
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
