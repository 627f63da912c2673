package com.belnovia.belnovia.business.usercenter.point.pointdetail.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * One page of the point log of the month from startDate (yyyy-MM-dd); changeType "0" all, "1" gained, "2" spent.
 */
public class PointInfoListRequestForm implements INoProguard {

    private int page;
    @JSONField(name = "page_size")
    private int pageSize;
    @JSONField(name = "start_date")
    private String startDate;
    @JSONField(name = "change_type")
    private String changeType;

    public int getPage() { return page; }
    public void setPage(int page) { this.page = page; }
    public int getPageSize() { return pageSize; }
    public void setPageSize(int pageSize) { this.pageSize = pageSize; }
    public String getStartDate() { return startDate; }
    public void setStartDate(String startDate) { this.startDate = startDate; }
    public String getChangeType() { return changeType; }
    public void setChangeType(String changeType) { this.changeType = changeType; }
}
