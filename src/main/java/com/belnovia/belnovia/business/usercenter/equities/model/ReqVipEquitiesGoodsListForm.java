package com.belnovia.belnovia.business.usercenter.equities.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * One page of the goods recommended for an activity type ("vip").
 */
public class ReqVipEquitiesGoodsListForm implements INoProguard {

    @JSONField(name = "activity_type")
    private String activityType;
    private int page;
    @JSONField(name = "page_size")
    private int pageSize;

    public String getActivityType() { return activityType; }
    public void setActivityType(String activityType) { this.activityType = activityType; }
    public int getPage() { return page; }
    public void setPage(int page) { this.page = page; }
    public int getPageSize() { return pageSize; }
    public void setPageSize(int pageSize) { this.pageSize = pageSize; }
}
