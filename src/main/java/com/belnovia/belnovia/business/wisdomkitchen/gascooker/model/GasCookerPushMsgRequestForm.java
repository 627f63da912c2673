/*
 * Mutable form with three string values: a device identifier, an operation name and a phone
 * string. Each is stored and returned unchanged by its accessor pair, and unlike its sibling forms
 * it has no protocolType.
 */
package com.belnovia.belnovia.business.wisdomkitchen.gascooker.model;

import com.aldetec.hanwei.common.base.INoProguard;

public class GasCookerPushMsgRequestForm implements INoProguard {
    /**
     * Each field reads null until its setter is called.
     */
    private String deviceId;
    private String operationName;
    private String phone;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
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
}
