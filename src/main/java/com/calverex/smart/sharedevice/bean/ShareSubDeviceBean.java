package com.calverex.smart.sharedevice.bean;

/** A gateway's sub-device on the sub-device share page, and whether it is picked. */
public class ShareSubDeviceBean {
    private String devId;
    private String deviceIcon;
    private String deviceName;
    private String deviceBelongHome;
    private boolean selected;
    private boolean online;

    public String getDevId() { return devId; }
    public void setDevId(String devId) { this.devId = devId; }
    public String getDeviceIcon() { return deviceIcon; }
    public void setDeviceIcon(String deviceIcon) { this.deviceIcon = deviceIcon; }
    public String getDeviceName() { return deviceName; }
    public void setDeviceName(String deviceName) { this.deviceName = deviceName; }
    public String getDeviceBelongHome() { return deviceBelongHome; }
    public void setDeviceBelongHome(String deviceBelongHome) { this.deviceBelongHome = deviceBelongHome; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
    public boolean isOnline() { return online; }
    public void setOnline(boolean online) { this.online = online; }
}
