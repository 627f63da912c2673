/*
 * Request body for GasCookerApi's cooker binding call, carrying the cooker's deviceId, the
 * yanJiAdr value and an int bindState. bindState is sent as 0 unless setBindState is called. The
 * form is only sent, so it has plain accessors and no Parcelable support.
 */
package com.belnovia.belnovia.business.wisdomkitchen.gascooker.model;

import com.aldetec.hanwei.common.base.INoProguard;

public class BindLoopRequestForm implements INoProguard {
    private String deviceId;
    private String yanJiAdr;
    private int bindState;

    public int getBindState() {
        return bindState;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getYanJiAdr() {
        return yanJiAdr;
    }

    public void setBindState(int bindState) {
        this.bindState = bindState;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setYanJiAdr(String yanJiAdr) {
        this.yanJiAdr = yanJiAdr;
    }
}
