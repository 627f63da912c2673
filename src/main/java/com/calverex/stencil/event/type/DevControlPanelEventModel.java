package com.calverex.stencil.event.type;

import android.os.Bundle;

/** Asks for the control panel of a device, or of a group, to be opened, with optional extras for it. */
public class DevControlPanelEventModel {
    private String devId;
    private long groupId;
    private Bundle extraInfo;

    public DevControlPanelEventModel(String devId) {
        this.devId = devId;
    }

    public DevControlPanelEventModel(long groupId) {
        this.groupId = groupId;
    }

    public String getDevId() {
        return devId;
    }

    public long getGroupId() {
        return groupId;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }
}
