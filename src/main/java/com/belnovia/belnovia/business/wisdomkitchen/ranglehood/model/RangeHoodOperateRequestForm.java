/*
 * Mutable request body that holds a device id, a yanShiGuanJi string and an int chouYanJiState,
 * each read and written through plain getters and setters.
 */
package com.belnovia.belnovia.business.wisdomkitchen.ranglehood.model;

import com.aldetec.hanwei.common.base.INoProguard;

public class RangeHoodOperateRequestForm implements INoProguard {

    private String deviceId;

    /**
     * Stays null until setYanShiGuanJi is called; nothing here checks or parses its content.
     */
    private String yanShiGuanJi;

    /**
     * 抽烟机状态
     */
    private int chouYanJiState;

    /**
     * Returns 0 if the setter was never called, because that is the default value of an int field.
     */
    public int getChouYanJiState() {
        return chouYanJiState;
    }

    public void setChouYanJiState(int chouYanJiState) {
        this.chouYanJiState = chouYanJiState;
    }

    public String getYanShiGuanJi() {
        return yanShiGuanJi;
    }

    public void setYanShiGuanJi(String yanShiGuanJi) {
        this.yanShiGuanJi = yanShiGuanJi;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
