package com.calverex.smart.home.sdk.bean;

import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;

/** A room of a home with the devices and groups in it. */
public class RoomBean implements java.io.Serializable {
    private long roomId;
    private String name;
    private String iconUrl;
    private String background;
    private int displayOrder;
    private java.util.List<DeviceBean> deviceList;
    private java.util.List<GroupBean> groupList;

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

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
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


}
