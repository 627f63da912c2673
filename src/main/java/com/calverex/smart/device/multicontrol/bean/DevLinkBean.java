package com.calverex.smart.device.multicontrol.bean;

/** A device of a link group, or one that can join it (isRelate: it is in the group already). */
public class DevLinkBean {
    private String devId;
    private boolean isRelate;

    public String getDevId() { return devId; }
    public void setDevId(String devId) { this.devId = devId; }

    public boolean getIsRelate() { return isRelate; }
    public void setIsRelate(boolean isRelate) { this.isRelate = isRelate; }
}
