package com.calverex.smart.ipc.panel.api.bean;

/** The end of timed camera events begun under the given names, reported for one device. */
public class TrackEventOut {
    public final String devId;
    public final String[] eventNames;
    public final long time;

    private TrackEventOut(String devId, String[] eventNames, long time) {
        this.devId = devId;
        this.eventNames = eventNames;
        this.time = time;
    }

    public static TrackEventOut create(String devId, String... eventNames) {
        return new TrackEventOut(devId, eventNames, System.currentTimeMillis());
    }
}
