/*
 * Serializable, cloneable model of one family (home): id, name, address, coordinates, rooms, role,
 * status, background, custom role and a manager-power flag. Equality and hashing both work from
 * toString, so only the fields printed there take part. The nested Room class is a separate model
 * that holds a room's id, name and device list.
 */
package com.calverex.smart.family.bean;

import androidx.annotation.NonNull;

import com.calverex.smart.sdk.bean.DeviceBean;

import java.io.Serializable;
import java.util.List;

/**
 * Clone is shallow (Object.clone), so a copy shares the rooms list and the CustomRole with its
 * source.
 */
public class FamilyBean implements Serializable, Cloneable {

    private long homeId;
    private String familyName;
    private String address;
    private String locationCity;
    private double lon;
    private double lat;
    private List<TRoomBean> rooms;
    private String inviteName;
    private int role;
    private int familyStatus;
    private String background;
    private CustomRole customRole;
    private boolean hasFamilyManagerPower;

    public long getHomeId() {
        return homeId;
    }

    public void setHomeId(long homeId) {
        this.homeId = homeId;
    }

    public String getFamilyName() {
        return familyName;
    }

    public CustomRole getCustomRole() {
        return customRole;
    }

    public void setCustomRole(CustomRole customRole) {
        this.customRole = customRole;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public String getLocationCity() {
        return locationCity;
    }

    public void setLocationCity(String locationCity) {
        this.locationCity = locationCity;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public List<TRoomBean> getRooms() {
        return rooms;
    }

    public void setRooms(List<TRoomBean> rooms) {
        this.rooms = rooms;
    }

    public String getInviteName() {
        return inviteName;
    }

    public void setInviteName(String inviteName) {
        this.inviteName = inviteName;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getFamilyStatus() {
        return familyStatus;
    }

    public void setFamilyStatus(int familyStatus) {
        this.familyStatus = familyStatus;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    /**
     * Prints familyName, address, locationCity, lon, lat, rooms and homeId only. inviteName, role,
     * familyStatus, background, customRole and the manager flag are left out, and so are left out
     * of equals too.
     */
    @Override
    public String toString() {
        return "FamilyBean{" +
                "familyName='" + familyName + '\'' +
                ", address='" + address + '\'' +
                ", locationCity='" + locationCity + '\'' +
                ", lon=" + lon +
                ", lat=" + lat +
                ", rooms=" + rooms +
                ", homeId=" + homeId +
                '}';
    }

    @Override
    public int hashCode() {
        // Hashes the toString text, which keeps hashCode consistent with equals. Changing any
        // printed field after insertion into a HashSet or HashMap moves the bean's bucket.
        return this.toString().hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // Two beans that differ only in role or familyStatus print alike and so compare equal. The
        // instanceof check already rejects null.
        return obj != null && obj instanceof FamilyBean && obj.toString().equals(this.toString());
    }

    @NonNull
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public boolean isFamilyManagerPower() {
        return hasFamilyManagerPower;
    }

    public void setFamilyManagerPower(boolean familyManagerPower) {
        hasFamilyManagerPower = familyManagerPower;
    }

    /**
     * Not the element type of rooms, which holds TRoomBean. It holds a String room id, a name and
     * a DeviceBean list.
     */
    public static class Room implements Serializable {

        private String roomId;
        private String roomName;

        private List<DeviceBean> devBeans;

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public List<DeviceBean> getDevBeans() {
            return devBeans;
        }

        public void setDevBeans(List<DeviceBean> devBeans) {
            this.devBeans = devBeans;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }
    }
}
