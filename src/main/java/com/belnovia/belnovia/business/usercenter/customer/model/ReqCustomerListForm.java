/*
 * Builds the customer list request: page number, page size, a type code and a start and end time,
 * each bound to its request key by JSONField. The time bounds are longs that default to 0 when
 * they are not set, and this class does not fix their unit.
 */
package com.belnovia.belnovia.business.usercenter.customer.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class ReqCustomerListForm implements INoProguard {

    @JSONField(name = "page")
    private int page;
    @JSONField(name = "type")
    private int type;
    @JSONField(name = "st_time")
    private long stTime;
    @JSONField(name = "en_time")
    private long enTime;
    @JSONField(name = "page_size")
    private int pageSize;

    /**
     * isZone has no JSONField name, unlike every other field here, and defaults to false; its
     * setter takes a parameter named zone.
     */
    private boolean isZone;

    public long getEnTime() {
        return enTime;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public long getStTime() {
        return stTime;
    }

    public int getType() {
        return type;
    }

    public void setEnTime(long enTime) {
        this.enTime = enTime;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setStTime(long stTime) {
        this.stTime = stTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isZone() {
        return isZone;
    }

    public void setZone(boolean zone) {
        isZone = zone;
    }
}
