/*
 * Request body for both the Observable and Call forms of the cooker leave-home endpoint, sending
 * an ssid and an int paringType, which is 0 unless set.
 */
package com.belnovia.belnovia.business.wisdomkitchen.ranglehood.model;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 燃气灶离家报警开关状态设置请求类
 */
public class GasCookerLeaveHomeRequestForm implements INoProguard {

    private String ssid;

    private int paringType;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public int getParingType() {
        return paringType;
    }

    public void setParingType(int paringType) {
        this.paringType = paringType;
    }
}
