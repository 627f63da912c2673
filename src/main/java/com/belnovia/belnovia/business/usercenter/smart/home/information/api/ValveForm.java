package com.belnovia.belnovia.business.usercenter.smart.home.information.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * Names the gas valve device a valve call is about.
 */
public class ValveForm implements INoProguard {

    @JSONField(name = "device_id")
    private String deviceId;

    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
}
