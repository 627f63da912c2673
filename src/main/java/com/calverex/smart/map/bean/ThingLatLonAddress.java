package com.calverex.smart.map.bean;

/** A place a map search found: its name, address and position. */
public class ThingLatLonAddress {
    private String name;
    private String address;
    private ThingLatLonPoint point;

    public ThingLatLonAddress() {
    }

    public ThingLatLonAddress(String name, String address, ThingLatLonPoint point) {
        this.name = name;
        this.address = address;
        this.point = point;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public ThingLatLonPoint getPoint() {
        return point;
    }

    public void setPoint(ThingLatLonPoint point) {
        this.point = point;
    }
}
