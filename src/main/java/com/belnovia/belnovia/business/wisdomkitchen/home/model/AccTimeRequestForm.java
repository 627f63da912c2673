/*
 * Carries a deviceId and an equType string as a plain request object. It has no parcel support and
 * no defaults, so both fields stay null until they are set.
 */
package com.belnovia.belnovia.business.wisdomkitchen.home.model;

import com.aldetec.hanwei.common.base.INoProguard;

public class AccTimeRequestForm implements INoProguard {
    private String deviceId;
    private String equType;

    public String getDeviceId() {
        return deviceId;
    }

    public String getEquType() {
        return equType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEquType(String equType){
        this.equType = equType;
    }

}
