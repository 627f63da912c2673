/*
 * Mutable form with an action name, a device identifier, a dingTime string, an operation name, a
 * phone string and an int protocol type. Each value is kept and returned unchanged by its accessor
 * pair.
 */
package com.belnovia.belnovia.business.wisdomkitchen.gascooker.model;

import com.aldetec.hanwei.common.base.INoProguard;

public class GasCookerTimingRequestForm implements INoProguard {

    /**
     * actionName and operationName are independent fields, so setting one leaves the other as it
     * was.
     */
    private String actionName;
    private String deviceId;
    /**
     * This value is held as an opaque String, and no parsing or range check happens here.
     */
    private String dingTime;
    private String operationName;
    private String phone;
    /**
     * Because it is a primitive int, an unset value reads 0 rather than null.
     */
    private int protocolType;

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDingTime() {
        return dingTime;
    }

    public void setDingTime(String dingTime) {
        this.dingTime = dingTime;
    }

    public String getOperationName() {
        return operationName;
    }

    public void setOperationName(String operationName) {
        this.operationName = operationName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getProtocolType() {
        return protocolType;
    }

    public void setProtocolType(int protocolType) {
        this.protocolType = protocolType;
    }
}
