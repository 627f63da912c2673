/*
 * Request form for renaming a device. It carries the device ID and the new name, along with the
 * device string, device type and home ID. Every field is a String that stays null until its setter
 * runs, and the form neither checks nor links the values, so the caller fills whatever the request
 * needs.
 */
package com.belnovia.belnovia.business.wisdomkitchen.home.model;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * @description 更新设备名字
 */
public class UpdateNameRequestForm implements INoProguard {

    /**
     * 设备id
     */
    private String deviceId;

    /**
     * 设备名称
     */
    private String equName;

    /**
     * 设备字符串
     */
    private String equStr;

    /**
     * 设备类型
     */
    private String equType;

    /**
     * 家庭id
     */
    private String homeId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getEquName() {
        return equName;
    }

    public void setEquName(String equName) {
        // Stores the name as given, with no trimming or length check.
        this.equName = equName;
    }

    public String getEquStr() {
        return equStr;
    }

    public void setEquStr(String equStr) {
        this.equStr = equStr;
    }

    public String getEquType() {
        return equType;
    }

    public void setEquType(String equType) {
        this.equType = equType;
    }

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }
}
