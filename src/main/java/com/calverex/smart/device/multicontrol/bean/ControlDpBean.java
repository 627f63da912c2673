package com.calverex.smart.device.multicontrol.bean;

/** A switch data point of a device that may join a multi-control group, with its name. */
public class ControlDpBean {
    private int dpId;
    private String dpName;

    public int getDpId() {
        return dpId;
    }

    public void setDpId(int dpId) {
        this.dpId = dpId;
    }

    public String getDpName() {
        return dpName;
    }

    public void setDpName(String dpName) {
        this.dpName = dpName;
    }
}
