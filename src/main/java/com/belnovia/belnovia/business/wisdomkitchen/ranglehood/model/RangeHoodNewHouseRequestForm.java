/*
 * Request body for setLoopAirChangeNewHouse, carrying two schedule slots and an end date. Each
 * slot has a start time, a duration and an air volume, and the second slot's fields carry the
 * suffix 2. It mirrors the first two slots of AirChangeInfoBean but has no third slot, end time or
 * job type.
 */
package com.belnovia.belnovia.business.wisdomkitchen.ranglehood.model;

import com.aldetec.hanwei.common.base.INoProguard;

public class RangeHoodNewHouseRequestForm implements INoProguard {

    /**
     * deviceId : RangeHood9F66666
     * airVolume : 2
     * airVolume2 : 2
     * startTime : 1112
     * startTime2 : 1112
     * endDate : 20220830
     * duration : 30
     * duration2 : 30
     */

    private String deviceId;

    private int airVolume;

    private int airVolume2;

    /**
     * Start times and the end date are strings, while durations and volumes are ints. An unset
     * second slot therefore sends null for its start time and 0 for its duration and volume.
     */
    private String startTime;

    private String startTime2;

    private String endDate;

    private int duration;

    private int duration2;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getAirVolume() {
        return airVolume;
    }

    public void setAirVolume(int airVolume) {
        this.airVolume = airVolume;
    }

    public int getAirVolume2() {
        return airVolume2;
    }

    public void setAirVolume2(int airVolume2) {
        this.airVolume2 = airVolume2;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStartTime2() {
        return startTime2;
    }

    public void setStartTime2(String startTime2) {
        this.startTime2 = startTime2;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getDuration2() {
        return duration2;
    }

    public void setDuration2(int duration2) {
        this.duration2 = duration2;
    }
}
