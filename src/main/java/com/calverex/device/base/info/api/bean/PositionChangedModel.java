package com.calverex.device.base.info.api.bean;

/** A device (or group) moved to another room: which one, and the new room's name. */
public class PositionChangedModel {
    private final String devId;
    private final String roomName;
    private final long groupId;

    public PositionChangedModel(String devId, String roomName, long groupId) {
        this.devId = devId;
        this.roomName = roomName;
        this.groupId = groupId;
    }

    public String getRoomName() {
        return roomName;
    }
}
