/*
 * Request body for a plan made of an end date and three slots, each slot holding an air volume, a
 * start time and a duration. The unsuffixed fields are the first slot, and the fields ending in 2
 * and 3 are the second and third. CookieChangeAirActivity fills every field from an
 * AirChangeInfoBean. It shows the durations with a minutes suffix and the air volumes 1 to 4 as
 * the four wind speed labels. No field is checked here, so unset ints stay 0 and unset strings
 * stay null.
 */
package com.belnovia.belnovia.business.wisdomkitchen.ranglehood.model;

import com.aldetec.hanwei.common.base.INoProguard;

public class RangeHoodPeakRequestForm implements INoProguard {

    private String deviceId;

    /**
     * Air volume of the first slot. CookieChangeAirActivity treats 1 to 4 as its four wind speed
     * levels; any other value has no label there.
     */
    private int airVolume;

    /**
     * 开始时间
     */
    private String startTime;

    /**
     * 时间长度
     */
    private int duration;

    /**
     * The 2 fields form the second slot, filled from the lunch values in CookieChangeAirActivity.
     */
    private int airVolume2;

    /**
     * 开始时间
     */
    private String startTime2;

    /**
     * 时间长度
     */
    private int duration2;

    /**
     * The 3 fields form the third slot, filled from the dinner values in CookieChangeAirActivity.
     */
    private int airVolume3;

    /**
     * 开始时间
     */
    private String startTime3;

    /**
     * 时间长度
     */
    private int duration3;

    /**
     * 结束日期
     */
    private String endDate;

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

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

    /**
     * The start time is kept as the string it was given; its format is not parsed or checked here.
     */
    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getAirVolume2() {
        return airVolume2;
    }

    public void setAirVolume2(int airVolume2) {
        this.airVolume2 = airVolume2;
    }

    public String getStartTime2() {
        return startTime2;
    }

    public void setStartTime2(String startTime2) {
        this.startTime2 = startTime2;
    }

    public int getDuration2() {
        return duration2;
    }

    public void setDuration2(int duration2) {
        this.duration2 = duration2;
    }

    public int getAirVolume3() {
        return airVolume3;
    }

    public void setAirVolume3(int airVolume3) {
        this.airVolume3 = airVolume3;
    }

    public String getStartTime3() {
        return startTime3;
    }

    public void setStartTime3(String startTime3) {
        this.startTime3 = startTime3;
    }

    public int getDuration3() {
        return duration3;
    }

    public void setDuration3(int duration3) {
        this.duration3 = duration3;
    }
}
