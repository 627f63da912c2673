package com.calverex.smart.device.cynerio.usecase.api.mode.bean;

/** The client configuration's text that tells what the offline reminder switch does. */
public class OffLineWarnText {
    private String offlineSwitchRemind;

    public String getOfflineSwitchRemind() {
        return offlineSwitchRemind;
    }

    public void setOfflineSwitchRemind(String offlineSwitchRemind) {
        this.offlineSwitchRemind = offlineSwitchRemind;
    }
}
