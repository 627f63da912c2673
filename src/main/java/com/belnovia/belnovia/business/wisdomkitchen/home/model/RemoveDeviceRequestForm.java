/*
 * Request form naming the device to delete by deviceId and the kind of deletion by the integer
 * domain, with plain accessors and no validation.
 */
package com.belnovia.belnovia.business.wisdomkitchen.home.model;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * @Description 删除设备
 */
public class RemoveDeviceRequestForm implements INoProguard {

    /**
     * 设备ID
     */
    private String deviceId;
    /**
     * 删除的类型
     */
    private int domain;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getDomain() {
        // Returns 0 when domain was never set.
        return domain;
    }

    public void setDomain(int domain) {
        this.domain = domain;
    }
}
