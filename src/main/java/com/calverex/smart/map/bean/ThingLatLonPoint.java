package com.calverex.smart.map.bean;

/** A latitude/longitude pair in degrees. */
public class ThingLatLonPoint {
    public final double latitude;
    public final double longitude;

    public ThingLatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
