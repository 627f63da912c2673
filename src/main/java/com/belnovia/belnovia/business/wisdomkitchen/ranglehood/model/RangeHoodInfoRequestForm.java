package com.belnovia.belnovia.business.wisdomkitchen.ranglehood.model;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 读取油烟机当前状态。
 */
public class RangeHoodInfoRequestForm implements INoProguard {

    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
