/*
 * Request body for operateLighting. It names the hood by deviceId and sends the lighting value
 * zhaoMing as an int, which is 0 if never set.
 */
package com.belnovia.belnovia.business.wisdomkitchen.ranglehood.model;

import com.aldetec.hanwei.common.base.INoProguard;

public class RangeHoodLightingRequestForm implements INoProguard {

    /**
     * deviceId : RangeHood9F9F9676
     * zhaoMing : 1
     */

    private String deviceId;

    private int zhaoMing;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getZhaoMing() {
        return zhaoMing;
    }

    public void setZhaoMing(int zhaoMing) {
        this.zhaoMing = zhaoMing;
    }
}
