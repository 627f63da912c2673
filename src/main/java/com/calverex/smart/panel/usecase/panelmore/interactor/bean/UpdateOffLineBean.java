package com.calverex.smart.panel.usecase.panelmore.interactor.bean;

/** The offline warning switch of a device after a change was saved. */
public class UpdateOffLineBean {
    private String devId;
    private boolean enabled;

    public UpdateOffLineBean() {
    }

    public UpdateOffLineBean(String devId, boolean enabled) {
        this.devId = devId;
        this.enabled = enabled;
    }

    public String getDevId() { return devId; }
    public void setDevId(String devId) { this.devId = devId; }

    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
}
