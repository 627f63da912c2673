package com.calverex.smart.camera.panelimpl.doorbell.bean;

/** A data point of a device with the name the user gave it. */
public class DpInfoBean {
    private int dpId;
    private String name;

    public int getDpId() {
        return dpId;
    }

    public void setDpId(int dpId) {
        this.dpId = dpId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
