package com.calverex.device.base.info.bean;

/** A room row of the room chooser: its id, its name and whether it is ticked. */
public class RoomInfoBean {
    private long roomId;
    private String roomName;
    private boolean selected;

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
