package com.belnovia.belnovia.business.wisdomkitchen.ranglehood.model;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 假日换气：结束日期当天的开始与结束时间内每天换气。
 */
public class RangeHoodHolidayRequestForm implements INoProguard {

    private String deviceId;

    /**
     * 结束日期
     */
    private String endDate;

    /**
     * 开始时间
     */
    private String startTime;

    /**
     * 结束时间
     */
    private String endTime;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
