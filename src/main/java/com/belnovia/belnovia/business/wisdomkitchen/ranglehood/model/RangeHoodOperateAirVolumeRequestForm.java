/*
 * Request body for operateLoopAirVolume, naming the hood by deviceId and the level as int
 * fengLiang, which is 0 if unset. RangeHoodBean reports this value back as a string.
 */
package com.belnovia.belnovia.business.wisdomkitchen.ranglehood.model;

import com.aldetec.hanwei.common.base.INoProguard;

public class RangeHoodOperateAirVolumeRequestForm implements INoProguard {

    /**
     * deviceId : RangeHood9F66666
     * fengLiang : 1
     */

    private String deviceId;

    private int fengLiang;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getFengLiang() {
        return fengLiang;
    }

    public void setFengLiang(int fengLiang) {
        this.fengLiang = fengLiang;
    }
}
