/*
 * Request body holding subsCode and homeId, both set through setters. They start as null, and the
 * no-arg constructor does nothing else.
 */
package com.belnovia.belnovia.business.wisdomkitchen.gasmeter.model;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 解绑设备
 */
public class UnBindDeviceRequestForm implements INoProguard {

    private String subsCode;

    private String homeId;

    public UnBindDeviceRequestForm(){
    }

    public String getHomeId() {
        return homeId;
    }

    public String getSubsCode() {
        return subsCode;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public void setSubsCode(String subsCode) {
        this.subsCode = subsCode;
    }
}
