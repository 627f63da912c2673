/*
 * Request body for fetching one page of a device's operation records, holding the page number, the
 * page size and the device ID. page and pageSize stay 0 until set, and the class does no range
 * checking of its own.
 */
package com.belnovia.belnovia.business.wisdomkitchen.home.model;

import com.aldetec.hanwei.common.base.INoProguard;

public class OperationLogListRequest implements INoProguard {

    /**
     * 页码
     */
    private int page;
    /**
     * 每页条数
     */
    private int pageSize;
    /**
     * 设备ID
     */
    private String deviceId;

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

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
