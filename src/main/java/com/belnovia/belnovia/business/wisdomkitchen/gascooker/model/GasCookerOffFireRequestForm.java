/*
 * Mutable request form that carries a device identifier, an operation name, a phone string, a
 * numeric protocol type and two state strings. Each value is only stored and returned by its
 * getter and setter, with no validation or conversion.
 */
package com.belnovia.belnovia.business.wisdomkitchen.gascooker.model;

import com.aldetec.hanwei.common.base.INoProguard;

public class GasCookerOffFireRequestForm implements INoProguard {
    private String deviceId;
    private String operationName;
    private String phone;
    /**
     * Because protocolType is an int, it reads 0 until it is set, while each String field reads
     * null until set.
     */
    private int protocolType;

    public String getZuoZaoState() {
        return zuoZaoState;
    }

    public void setZuoZaoState(String zuoZaoState) {
        this.zuoZaoState = zuoZaoState;
    }

    public String getYouZaoState() {
        return youZaoState;
    }

    public void setYouZaoState(String youZaoState) {
        this.youZaoState = youZaoState;
    }

    /**
     * This field is declared below the accessors that use it, which the language allows and which
     * does not change behaviour.
     */
    private String zuoZaoState;
    
    private String youZaoState;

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
}
