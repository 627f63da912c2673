/*
 * Form holding an alarm time string and a device identifier, each stored and returned unchanged.
 * The deviceId field is declared after its accessors.
 */
package com.belnovia.belnovia.business.wisdomkitchen.gascooker.model;

import com.aldetec.hanwei.common.base.INoProguard;

public class alarmLogRequestForm implements INoProguard {
    /**
     * Held as a String, so no time format is parsed or enforced here.
     */
    private String alarmTime;

    public String getAlarmTime() {
        return alarmTime;
    }

    public void setAlarmTime(String alarmTime) {
        this.alarmTime = alarmTime;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    private String deviceId;
}
