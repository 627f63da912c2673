package com.calverex.stencil.event.type;

/** A device's or group's panel was opened, or its opening was cancelled. */
public class PanelStatusEventModel {
    public static final int OPENED = 1;
    public static final int CANCELLED = 2;

    private final int status;
    private final String devId;
    private final long groupId;

    public PanelStatusEventModel(int status, String devId, long groupId) {
        this.status = status;
        this.devId = devId;
        this.groupId = groupId;
    }

    public int getStatus() {
        return status;
    }

    public String getDevId() {
        return devId;
    }

    public long getGroupId() {
        return groupId;
    }
}
