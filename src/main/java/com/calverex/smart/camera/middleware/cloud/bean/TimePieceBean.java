package com.calverex.smart.camera.middleware.cloud.bean;

/**
 * One recorded piece of a camera's timeline (cloud or SD card), in seconds of the day's timestamps:
 * where it starts and ends, where playing it starts, its event type and whether it was recorded
 * for an event rather than continuously.
 */
public class TimePieceBean {
    private int startTime;
    private int endTime;
    private int playTime;
    private long type;
    private boolean isEvent;
    /** Length in seconds of the video segments a cloud piece is stored in (0 when not told). */
    private int segmentSize;
    /** The cloud's grant for downloading the piece, as JSON. */
    private String authorityJson;

    public TimePieceBean() {
    }

    public TimePieceBean(int startTime, int endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.playTime = startTime;
    }

    public TimePieceBean(int startTime, int endTime, long type, boolean isEvent) {
        this(startTime, endTime);
        this.type = type;
        this.isEvent = isEvent;
    }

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

    public int getPlayTime() {
        return playTime;
    }

    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }

    public boolean isEvent() {
        return isEvent;
    }

    public void setEvent(boolean event) {
        isEvent = event;
    }

    public int getSegmentSize() {
        return segmentSize;
    }

    public void setSegmentSize(int segmentSize) {
        this.segmentSize = segmentSize;
    }

    public String getAuthorityJson() {
        return authorityJson;
    }

    public void setAuthorityJson(String authorityJson) {
        this.authorityJson = authorityJson;
    }

    @Override
    public String toString() {
        return "TimePieceBean{startTime=" + startTime + ", endTime=" + endTime + ", playTime=" + playTime
                + ", type=" + type + ", isEvent=" + isEvent + '}';
    }
}
