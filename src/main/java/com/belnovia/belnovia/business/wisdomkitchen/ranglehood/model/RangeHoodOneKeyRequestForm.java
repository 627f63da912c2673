package com.belnovia.belnovia.business.wisdomkitchen.ranglehood.model;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 一键换气：一个开始时间和一个以分钟计的时长。
 */
public class RangeHoodOneKeyRequestForm implements INoProguard {

    private String deviceId;

    /**
     * 开始时间
     */
    private String startTime;

    /**
     * 时间长度(分钟)
     */
    private int duration;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
