package com.belnovia.belnovia.business.wisdomkitchen.waterheater.model;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 读取热水器当前状态。
 */
public class WaterHeaterInfoRequestForm implements INoProguard {

    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
