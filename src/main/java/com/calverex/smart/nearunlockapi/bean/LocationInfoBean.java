/*
 * Holds one flat location record for a device: ids, owner, status, module, title, a center point
 * with radius, an active time and a signal value. Unlike GeoFenceBean it keeps the center as two
 * separate doubles and the radius as an int, with no nested objects.
 */
package com.calverex.smart.nearunlockapi.bean;

import androidx.annotation.Keep;

/**
 * The androidx Keep annotation tells code shrinkers not to remove or rename this class, which
 * matters if its fields are read or written by name at runtime.
 */
@Keep
public class LocationInfoBean {

    /**
     * The long fields default to 0, so an unset id or ownerId reads as 0.
     */
    private long id;
    private String devId;
    private long ownerId;
    private String uid;
    private boolean status;
    private String module;
    private String geoTitle;
    private double centerLng;
    private double centerLat;
    /**
     * An int, so it cannot hold the fractional radius that GeofenceInfoBean.getRadius returns.
     */
    private int radius;
    private int activeTime;
    /**
     * Stored as text, as in GeoFenceBean.
     */
    private String rssi;

    /**
     * Strings are quoted and numbers are not, so a null string shows as 'null' in quotes.
     */
    @Override
    public String toString() {
        return "LocationInfoBean{" +
                "id=" + id +
                ", devId='" + devId + '\'' +
                ", ownerId=" + ownerId +
                ", uid='" + uid + '\'' +
                ", status=" + status +
                ", module='" + module + '\'' +
                ", geoTitle='" + geoTitle + '\'' +
                ", centerLng=" + centerLng +
                ", centerLat=" + centerLat +
                ", radius=" + radius +
                ", activeTime=" + activeTime +
                ", rssi='" + rssi + '\'' +
                '}';
    }

    public int getActiveTime() {
        return activeTime;
    }

    public double getCenterLat() {
        return centerLat;
    }

    public double getCenterLng() {
        return centerLng;
    }

    public String getDevId() {
        return devId;
    }

    public String getGeoTitle() {
        return geoTitle;
    }

    public long getId() {
        return id;
    }

    public String getModule() {
        return module;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public int getRadius() {
        return radius;
    }

    public String getRssi() {
        return rssi;
    }

    public String getUid() {
        return uid;
    }

    public boolean isStatus() {
        return status;
    }

    public void setActiveTime(int activeTime) {
        this.activeTime = activeTime;
    }

    public void setCenterLat(double centerLat) {
        this.centerLat = centerLat;
    }

    public void setCenterLng(double centerLng) {
        this.centerLng = centerLng;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setGeoTitle(String geoTitle) {
        this.geoTitle = geoTitle;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setRssi(String rssi) {
        this.rssi = rssi;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
