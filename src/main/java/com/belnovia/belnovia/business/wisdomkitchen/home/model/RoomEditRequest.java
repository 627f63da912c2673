/*
 * Request form for editing a room in a home. It carries the home ID and room code, an integer
 * type, a single device with its device type, and a list of device IDs. It never reads, checks or
 * combines its fields, so the caller decides whether deviceId or deviceList is filled.
 */
package com.belnovia.belnovia.business.wisdomkitchen.home.model;

import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

public class RoomEditRequest implements INoProguard {

    /**
     * 家庭id
     */
    private String homeId;

    /**
     * 房间code
     */
    private String roomCode;

    /**
     * 类型
     */
    private int type;

    /**
     * 设备id
     */
    private String deviceId;

    /**
     * 设备类型
     */
    private int deviceType;

    /**
     * 设备列表
     */
    private List<String> deviceList;

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public List<String> getDeviceList() {
        // Returns the stored list itself, not a copy; setDeviceList likewise keeps the caller's
        // list.
        return deviceList;
    }

    public void setDeviceList(List<String> deviceList) {
        this.deviceList = deviceList;
    }
}
