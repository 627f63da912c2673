/*
 * Request body for GasCookerApi's readState/V3 cooker-state call. It names the device by deviceId
 * and adds an int protocolType, which is sent as 0 unless setProtocolType is called.
 */
package com.belnovia.belnovia.business.wisdomkitchen.gascooker.model;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 获取燃气灶具数据请求类
 */
public class GasCookerInfoRequestForm implements INoProguard {

    private String deviceId;
    private int protocolType;

    public String getDeviceId() {
        return deviceId;
    }

    public int getProtocolType() {
        return protocolType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setProtocolType(int protocolType) {
        this.protocolType = protocolType;
    }
}
