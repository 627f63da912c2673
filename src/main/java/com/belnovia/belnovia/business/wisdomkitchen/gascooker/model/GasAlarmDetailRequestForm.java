/*
 * Request body for GasCookerApi's device-detail query, carrying deviceId, homeId and an int
 * domain. domain is sent as 0 unless setDomain is called. The form only travels outward, so it is
 * not Parcelable.
 */
package com.belnovia.belnovia.business.wisdomkitchen.gascooker.model;

import com.aldetec.hanwei.common.base.INoProguard;

public class GasAlarmDetailRequestForm implements INoProguard {

    /**
     * 设备id
     */
    private String deviceId;
    private int domain;

    /**
     * 家庭id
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
