package com.calverex.smart.ipc.panelmore.bean;

import java.io.Serializable;

/**
 * A receiver no-disturb period: its start timer (turns ipc_receiver_disturb on) and end timer (off),
 * which share loops and alias.
 */
public class CameraReceiverNotDisturbPeriodBean implements Serializable {
    private String aliasName;
    private String loops;
    private String timezoneId;
    private String startDate;
    private String startId;
    private String startTime;
    private String startDps;
    private String endDate;
    private String endId;
    private String endTime;
    private String endDps;

    public String getAliasName() {
        return aliasName;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public String getLoops() {
        return loops;
    }

    public void setLoops(String loops) {
        this.loops = loops;
    }

    public String getTimezoneId() {
        return timezoneId;
    }

    public void setTimezoneId(String timezoneId) {
        this.timezoneId = timezoneId;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStartId() {
        return startId;
    }

    public void setStartId(String startId) {
        this.startId = startId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStartDps() {
        return startDps;
    }

    public void setStartDps(String startDps) {
        this.startDps = startDps;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getEndId() {
        return endId;
    }

    public void setEndId(String endId) {
        this.endId = endId;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEndDps() {
        return endDps;
    }

    public void setEndDps(String endDps) {
        this.endDps = endDps;
    }
}
