package com.calverex.smart.family.bean;

import java.util.List;

/**
 * What a home is made or changed with: its name, place and the names of its rooms. forComplete
 * marks a change that fills in a home made without these details.
 */
public class CreateFamilyRequestBean {
    private final String familyName;
    private final double lon;
    private final double lat;
    private final String address;
    private final List<String> rooms;
    private boolean forComplete;

    public CreateFamilyRequestBean(String familyName, double lon, double lat, String address, List<String> rooms) {
        this.familyName = familyName;
        this.lon = lon;
        this.lat = lat;
        this.address = address;
        this.rooms = rooms;
    }

    public String getFamilyName() {
        return familyName;
    }

    public double getLon() {
        return lon;
    }

    public double getLat() {
        return lat;
    }

    public String getAddress() {
        return address;
    }

    public List<String> getRooms() {
        return rooms;
    }

    public boolean isForComplete() {
        return forComplete;
    }

    public void setForComplete(boolean forComplete) {
        this.forComplete = forComplete;
    }
}
