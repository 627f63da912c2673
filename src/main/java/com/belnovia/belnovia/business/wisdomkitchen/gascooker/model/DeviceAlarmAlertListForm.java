package com.belnovia.belnovia.business.wisdomkitchen.gascooker.model;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 燃气报警记录分页查询：type 为页签类型。
 */
public class DeviceAlarmAlertListForm implements INoProguard {

    private String deviceId;

    /**
     * 记录类型(页签)
     */
    private String type;

    /**
     * 页码
     */
    private int page;

    /**
     * 每页条数
     */
    private int pageSize;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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
