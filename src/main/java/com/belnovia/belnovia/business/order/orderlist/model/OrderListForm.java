/*
 * Query for one page of the order list: page and pageSize select the page, and orderStatus,
 * marketingType and keyword are sent alongside them.
 */
package com.belnovia.belnovia.business.order.orderlist.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 订单列表请求参数
 */
public class OrderListForm implements INoProguard {

    /**
     * These are primitive ints and are always written, so an unset page, page_size or order_status
     * goes out as 0 rather than being left out.
     */
    private int page;
    @JSONField(name = "page_size")
    private int pageSize;
    @JSONField(name = "order_status")
    private int orderStatus;
    @JSONField(name = "marketing_type")
    private String marketingType;
    /**
     * This has no JSONField, so it is written under the key keyword. By default fastjson leaves it
     * out when it is null.
     */
    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    public String getMarketingType() {
        return marketingType;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setMarketingType(String marketingType) {
        this.marketingType = marketingType;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
