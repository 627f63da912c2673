/*
 * Mutable form carrying a device identifier, an operation name, a phone string, an int protocol
 * type and two reminder time strings. Values are stored and returned exactly as given, and nothing
 * checks the format of the time strings or whether they differ.
 */
package com.belnovia.belnovia.business.wisdomkitchen.gascooker.model;

import com.aldetec.hanwei.common.base.INoProguard;

public class GasCookerRegularReminderRequestForm implements INoProguard {
    private String deviceId;
    /**
     * The time is kept as a String, so any format passes through as-is, and this class neither
     * parses nor validates it.
     */
    private String oneRemindTime;
    private String operationName;
    private String phone;
    /**
     * This field is 0 whenever setProtocolType has not been called.
     */
    private int protocolType;
    private String twoRemindTime;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getOneRemindTime() {
        return oneRemindTime;
    }

    public void setOneRemindTime(String oneRemindTime) {
        this.oneRemindTime = oneRemindTime;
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

    public String getTwoRemindTime() {
        return twoRemindTime;
    }

    public void setTwoRemindTime(String twoRemindTime) {
        this.twoRemindTime = twoRemindTime;
    }
}
