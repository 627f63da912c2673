package com.calverex.smart.group.bean;

/**
 * One room in the group filter popup; check marks it as chosen, roomId -1 stands for "no room".
 */
public class RoomEntry {

    public boolean check;
    public long roomId;
    public String name;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
