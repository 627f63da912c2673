package com.calverex.smart.ipc.panel.api.bean;

/** The start of a timed camera event (e.g. how long a download takes), reported for one device. */
public class TimeTrackEventIn {
    public final String devId;
    public final String eventName;
    public final long time;

    private TimeTrackEventIn(String devId, String eventName, long time) {
        this.devId = devId;
        this.eventName = eventName;
        this.time = time;
    }

    public static TimeTrackEventIn create(String devId, String eventName) {
        return new TimeTrackEventIn(devId, eventName, System.currentTimeMillis());
    }
}
