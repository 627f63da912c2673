package com.calverex.smart.home.sdk.bean;

import com.alibaba.fastjson.annotation.JSONField;

import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;

/** A home (family): its place, rooms, devices and groups. */
public class HomeBean implements java.io.Serializable {
    private long homeId;
    private String name;
    private String geoName;
    private double lon;
    private double lat;
    private String background;
    private boolean admin;
    private int role;
    /** False when the home's owner has restricted what its admins may manage. */
    private boolean managmentStatus = true;
    private int displayOrder;
    /** 1 invited and not answered yet, 2 joined: the cloud's familyStatus. */
    private int homeStatus;
    private java.util.List<RoomBean> rooms;
    private java.util.List<DeviceBean> deviceList;
    private java.util.List<GroupBean> groupList;
    /** Devices other users shared to this user, shown with the home. */
    private java.util.List<DeviceBean> sharedDeviceList;
    /** The home's classic Bluetooth mesh and SIG mesh networks. */
    private java.util.List<com.calverex.smart.sdk.bean.BlueMeshBean> meshList = new java.util.ArrayList<>();
    private java.util.List<com.calverex.smart.sdk.bean.SigMeshBean> sigMeshList = new java.util.ArrayList<>();

    public java.util.List<com.calverex.smart.sdk.bean.BlueMeshBean> getMeshList() {
        return meshList;
    }

    public void setMeshList(java.util.List<com.calverex.smart.sdk.bean.BlueMeshBean> meshList) {
        this.meshList = meshList;
    }

    public java.util.List<com.calverex.smart.sdk.bean.SigMeshBean> getSigMeshList() {
        return sigMeshList;
    }

    public void setSigMeshList(java.util.List<com.calverex.smart.sdk.bean.SigMeshBean> sigMeshList) {
        this.sigMeshList = sigMeshList;
    }

    public long getHomeId() {
        return homeId;
    }

    public void setHomeId(long homeId) {
        this.homeId = homeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGeoName() {
        return geoName;
    }

    public void setGeoName(String geoName) {
        this.geoName = geoName;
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

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public boolean isAdmin() {
        return admin;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public java.util.List<RoomBean> getRooms() {
        return rooms;
    }

    public void setRooms(java.util.List<RoomBean> rooms) {
        this.rooms = rooms;
    }

    public java.util.List<DeviceBean> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(java.util.List<DeviceBean> deviceList) {
        this.deviceList = deviceList;
    }

    public java.util.List<GroupBean> getGroupList() {
        return groupList;
    }

    public void setGroupList(java.util.List<GroupBean> groupList) {
        this.groupList = groupList;
    }



    @JSONField(name = "familyStatus")
    public int getHomeStatus() {
        return homeStatus;
    }

    @JSONField(name = "familyStatus")
    public void setHomeStatus(int homeStatus) {
        this.homeStatus = homeStatus;
    }

    public boolean managmentStatus() {
        return managmentStatus;
    }

    public void setManagmentStatus(boolean managmentStatus) {
        this.managmentStatus = managmentStatus;
    }

    public java.util.List<DeviceBean> getSharedDeviceList() {
        return sharedDeviceList;
    }

    public void setSharedDeviceList(java.util.List<DeviceBean> sharedDeviceList) {
        this.sharedDeviceList = sharedDeviceList;
    }
}
