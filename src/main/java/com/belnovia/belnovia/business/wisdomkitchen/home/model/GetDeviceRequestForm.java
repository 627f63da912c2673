/*
 * Request object carrying home and room identifiers in two parallel forms, homeId with tyHomeId
 * and roomCode with tyRoomId, plus an int touristMode. Every field starts null or 0 and changes
 * only through its setter.
 */
package com.belnovia.belnovia.business.wisdomkitchen.home.model;

import com.aldetec.hanwei.common.base.INoProguard;

public class GetDeviceRequestForm implements INoProguard {
    private String homeId;   // 家庭id
    private String tyHomeId;
    private String roomCode;//房间id
    private String tyRoomId;
    /**
     * Stays 0 unless setTouristMode is called. The form applies no check to the value.
     */
    private int touristMode;// 是否游客模式


    public String getHomeId() {
        return homeId;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public int getTouristMode() {
        return touristMode;
    }

    public String getTyHomeId() {
        return tyHomeId;
    }

    public String getTyRoomId() {
        return tyRoomId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public void setRoomCode(String roomCode){
        this.roomCode = roomCode;
    }

    public void setTouristMode(int touristMode) {
        this.touristMode = touristMode;
    }

    public void setTyHomeId(String tyHomeId) {
        this.tyHomeId = tyHomeId;
    }

    public void setTyRoomId(String tyRoomId) {
        this.tyRoomId = tyRoomId;
    }
}
