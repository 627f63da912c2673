package com.calverex.smart.home.sdk.bean;

/** A device or group placed in a room: its id, whether it is a device or a group, and how it shows. */
public class DeviceAndGroupInRoomBean {
    private String id;
    private int type;
    private String name;
    private String iconUrl;
    private String roomName;
    private int displayOrder;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public String getRoomName() { return roomName; }
    public void setRoomName(String roomName) { this.roomName = roomName; }
    public int getDisplayOrder() { return displayOrder; }
    public void setDisplayOrder(int displayOrder) { this.displayOrder = displayOrder; }
}
