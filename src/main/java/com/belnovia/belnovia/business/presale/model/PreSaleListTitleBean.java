package com.belnovia.belnovia.business.presale.model;

import com.aldetec.hanwei.common.base.INoProguard;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * Head of the pre-sale list: sale times in seconds and whether to show a countdown.
 */
public class PreSaleListTitleBean implements INoProguard {
    @JSONField(name = "end_time")
    private long endTime;
    @JSONField(name = "service_del_system_time")
    private long serviceDelSystemTime;
    @JSONField(name = "show_countdown")
    private int showCountdown;
    @JSONField(name = "start_time")
    private long startTime;

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getServiceDelSystemTime() {
        return serviceDelSystemTime;
    }

    public void setServiceDelSystemTime(long serviceDelSystemTime) {
        this.serviceDelSystemTime = serviceDelSystemTime;
    }

    public int getShowCountdown() {
        return showCountdown;
    }

    public void setShowCountdown(int showCountdown) {
        this.showCountdown = showCountdown;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
