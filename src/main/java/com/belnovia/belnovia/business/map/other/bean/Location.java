/*
 * Holds one coordinate pair as mutable doubles; operators read and may overwrite these fields in
 * place.
 */
package com.belnovia.belnovia.business.map.other.bean;

public class Location {

    //经度
    public double longitude ;
    //纬度
    public double latitude ;

    /**
     * Argument order is longitude, then latitude.
     */
    public Location(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    @Override
    public final String toString() {
        return "Location{" +
                "longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                '}';
    }
}
