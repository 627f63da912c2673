/*
 * Request body for the device-info query. The caller fills domain, deviceId and homeId through
 * setters before sending it. Unset fields stay 0 for domain and null for the two strings.
 */
package com.belnovia.belnovia.business.wisdomkitchen.gasmeter.model;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 查询智能燃气表数据
 */
public class GasMeterInfoRequestForm implements INoProguard {

    private int domain;
    /**
     * 设备deviceId
     */
    private String deviceId;

    /**
     * homeId
     */
    private String homeId;

    public String getDeviceId() {
        return deviceId;
    }

    public int getDomain() {
        return domain;
    }

    public String getHomeId() {
        return homeId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDomain(int domain) {
        this.domain = domain;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }
}
