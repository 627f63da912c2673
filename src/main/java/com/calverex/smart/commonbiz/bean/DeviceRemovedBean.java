package com.calverex.smart.commonbiz.bean;

/** One device or group to remove: its device id, or its group id as text. */
public class DeviceRemovedBean {
    private String devOrGroupId;
    private boolean isGroup;

    public DeviceRemovedBean(String devOrGroupId, boolean isGroup) {
        this.devOrGroupId = devOrGroupId;
        this.isGroup = isGroup;
    }

    public String getDevOrGroupId() {
        return devOrGroupId;
    }

    public boolean isGroup() {
        return isGroup;
    }
}
