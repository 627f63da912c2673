/*
 * Mutable form combining an action name, a device identifier, an operation name, a phone string,
 * an int protocol type and the yanJiAdr string. Its fields match the timing form's except that
 * yanJiAdr takes the place of dingTime, and all accessors store and return values without checks.
 */
package com.belnovia.belnovia.business.wisdomkitchen.gascooker.model;

import com.aldetec.hanwei.common.base.INoProguard;

public class GasCookerWifiZaoBindYanJiRequestForm implements INoProguard {

    private String actionName;
    private String deviceId;
    private String operationName;
    private String phone;
    /**
     * Because it is a primitive int, this reads 0 until it is set.
     */
    private int protocolType;
    /**
     * This is stored and returned as an unvalidated String and is null until setYanJiAdr is
     * called.
     */
    private String yanJiAdr;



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

    public String getYanJiAdr() {
        return yanJiAdr;
    }

    public void setYanJiAdr(String yanJiAdr) {
        this.yanJiAdr = yanJiAdr;
    }
}
