package com.calverex.smart.sdk.bean;

import java.io.Serializable;

/**
 * One timer of a device or group as the cloud lists it: when it fires (time "HH:mm", on date
 * "yyyyMMdd" for a single run, or on the days set in loops, one '0'/'1' per day from Sunday),
 * the data points it sets (value, a JSON object), whether it is on (status 1) and whether the
 * app is notified when it runs.
 */
public class Timer implements Serializable {

    private String timerId;
    private String date;
    private String loops;
    private String remark;
    private String time;
    private String value;
    private int status;
    private boolean isAppPush;

    public String getTimerId() {
        return timerId;
    }

    public void setTimerId(String timerId) {
        this.timerId = timerId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getLoops() {
        return loops;
    }

    public void setLoops(String loops) {
        this.loops = loops;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isAppPush() {
        return isAppPush;
    }

    public void setIsAppPush(boolean isAppPush) {
        this.isAppPush = isAppPush;
    }
}
