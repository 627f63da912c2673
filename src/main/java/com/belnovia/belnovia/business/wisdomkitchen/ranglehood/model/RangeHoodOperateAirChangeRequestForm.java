/*
 * Request body carrying a deviceId and an int moShi. It serves both operateLoopAirChange and
 * deleteLoopAirChangeInfo, so any change to it affects both endpoints.
 */
package com.belnovia.belnovia.business.wisdomkitchen.ranglehood.model;

import com.aldetec.hanwei.common.base.INoProguard;

public class RangeHoodOperateAirChangeRequestForm implements INoProguard {

    /**
     * deviceId : RangeHood9F66666
     * moShi : 1
     */

    private String deviceId;

    private int moShi;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getMoShi() {
        return moShi;
    }

    public void setMoShi(int moShi) {
        this.moShi = moShi;
    }
}
