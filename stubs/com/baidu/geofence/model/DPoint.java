// Stand-in for Baidu's location SDK geofences (com.baidu.geofence, not served): a point given by
// latitude and longitude.
package com.baidu.geofence.model;

public class DPoint {
    private final double latitude;
    private final double longitude;

    public DPoint(double latitude, double longitude) {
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
