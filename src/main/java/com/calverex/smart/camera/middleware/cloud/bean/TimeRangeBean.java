package com.calverex.smart.camera.middleware.cloud.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * One event range of a camera's cloud recordings: its start and end (seconds), what was detected
 * (describe), the event's snapshot and the snapshot's version (v 2 snapshots are encrypted).
 */
@Keep
public class TimeRangeBean {
    private int startTime;
    private int endTime;
    private int v;
    private String snapshotUrl;
    private String describe;
    private STATUS status = STATUS.UN_SELECT;
    /** The AI detections found in the range. */
    private List<AIEventBean> aiDetectList;

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getV() {
        return v;
    }

    public void setV(int v) {
        this.v = v;
    }

    public String getSnapshotUrl() {
        return snapshotUrl;
    }

    public void setSnapshotUrl(String snapshotUrl) {
        this.snapshotUrl = snapshotUrl;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public STATUS getStatus() {
        return status;
    }

    public void setStatus(STATUS status) {
        this.status = status;
    }

    public List<AIEventBean> getAiDetectList() {
        return aiDetectList;
    }

    public void setAiDetectList(List<AIEventBean> aiDetectList) {
        this.aiDetectList = aiDetectList;
    }

    @Override
    public String toString() {
        return "TimeRangeBean{startTime=" + startTime + ", endTime=" + endTime + ", describe='" + describe + "'}";
    }

    @Keep
    public enum STATUS {
        SELECT,
        UN_SELECT
    }
}
