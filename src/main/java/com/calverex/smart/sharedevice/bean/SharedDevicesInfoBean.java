package com.calverex.smart.sharedevice.bean;

/** A device of a share relation, with the home and room it is in. */
public class SharedDevicesInfoBean extends NotSupportShareBean {
    private String devId;

    public String getDevId() { return devId; }
    public void setDevId(String devId) { this.devId = devId; }
}
