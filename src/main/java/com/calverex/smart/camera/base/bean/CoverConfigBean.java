package com.calverex.smart.camera.base.bean;

/** Whether a camera shows a cover picture on the home page: coverState 1 is on. */
public class CoverConfigBean {
    private String devId;
    private int coverState;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public int getCoverState() {
        return coverState;
    }

    public void setCoverState(int coverState) {
        this.coverState = coverState;
    }
}
