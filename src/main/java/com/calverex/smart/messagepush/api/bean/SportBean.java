package com.calverex.smart.messagepush.api.bean;

/**
 * One location fix of a session: where it was, the metres from the fix before and the
 * milliseconds since it.
 */
public class SportBean {
    public double latitude;
    public double longitude;
    public double distance;
    public long timeInterval;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getDistance() {
        return distance;
    }

    public long getTimeInterval() {
        return timeInterval;
    }
}
