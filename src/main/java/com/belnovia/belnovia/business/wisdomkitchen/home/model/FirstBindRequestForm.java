/*
 * Request object whose fields start from defaults: userType "G", gasRelation 0 and code "isFirst".
 * homeId stays null and deviceType stays 0 until their setters run.
 */
package com.belnovia.belnovia.business.wisdomkitchen.home.model;

import com.aldetec.hanwei.common.base.INoProguard;

public class FirstBindRequestForm implements INoProguard {
    private String userType = "G";//用户类型
    private String homeId;//绑定设备的地址id
    private int deviceType;//设备类型

    public String getCode() {
        return code;
    }

    private int gasRelation = 0;//燃气表和报警器关系
    /**
     * This default is sent unless setCode replaces it. getCode above reads this field even though
     * the field is declared after the getter, which Java allows for instance fields.
     */
    private String code = "isFirst";//默认写死这个字段


    public int getDeviceType() {
        return deviceType;
    }

    public int getGasRelation() {
        return gasRelation;
    }

    public String getHomeId() {
        return homeId;
    }

    public String getUserType() {
        return userType;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setGasRelation(int gasRelation) {
        this.gasRelation = gasRelation;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
