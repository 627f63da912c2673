package com.calverex.smart.panel.usecase.panelmore.bean;

/** The text that explains the offline warning switch. */
public class OffLineWarnText {
    private String offlineSwitchRemind;

    public String getOfflineSwitchRemind() {
        return offlineSwitchRemind;
    }

    public void setOfflineSwitchRemind(String offlineSwitchRemind) {
        this.offlineSwitchRemind = offlineSwitchRemind;
    }
}
