package com.calverex.smart.sharedevice.bean;

/** A device that can't be shared, with the home and room it is in. */
public class NotSupportShareBean {
    private String iconUrl;
    private String name;
    private String belongHomeName;
    private String belongRoomName;

    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getBelongHomeName() { return belongHomeName; }
    public void setBelongHomeName(String belongHomeName) { this.belongHomeName = belongHomeName; }
    public String getBelongRoomName() { return belongRoomName; }
    public void setBelongRoomName(String belongRoomName) { this.belongRoomName = belongRoomName; }
}
