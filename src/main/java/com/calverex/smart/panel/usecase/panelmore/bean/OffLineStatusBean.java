package com.calverex.smart.panel.usecase.panelmore.bean;

/** Whether the device's offline warning is switched on. */
public class OffLineStatusBean {
    private boolean enabled;

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
