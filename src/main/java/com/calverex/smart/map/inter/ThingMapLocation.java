package com.calverex.smart.map.inter;

/** A map position (degrees) with the zoom level the camera had there. */
public class ThingMapLocation {
    public double latitude;
    public double longitude;
    public float zoomLevel;

    public ThingMapLocation() {
    }

    public ThingMapLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public ThingMapLocation(double latitude, double longitude, float zoomLevel) {
        this(latitude, longitude);
        this.zoomLevel = zoomLevel;
    }
}
