package com.calverex.smart.activator.ui.kit.bean;

/**
 * A device found by a gateway's search, as the search page shows it: its name and icon.
 */
public class DeviceScanConfigBean {
    private String deviceConfigName;
    private String deviceConfigIcon;

    public String getDeviceConfigName() {
        return deviceConfigName;
    }

    public void setDeviceConfigName(String deviceConfigName) {
        this.deviceConfigName = deviceConfigName;
    }

    public String getDeviceConfigIcon() {
        return deviceConfigIcon;
    }

    public void setDeviceConfigIcon(String deviceConfigIcon) {
        this.deviceConfigIcon = deviceConfigIcon;
    }
}
