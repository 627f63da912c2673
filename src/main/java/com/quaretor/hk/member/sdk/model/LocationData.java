/*
 * Pairs longitude and latitude as unparsed strings in public, reassignable fields initialised by
 * the constructor.
 */
package com.quaretor.hk.member.sdk.model;

public class LocationData {
    public String longitude;//经度
    public String latitude;//纬度

    public LocationData(String longitude, String latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }
}
