package com.calverex.smart.interior.event;

/** A device of the home changed: mode 1 when it was removed. */
public class DeviceUpdateEventModel {
    public final String devId;
    public final int mode;

    public DeviceUpdateEventModel(String devId, int mode) {
        this.devId = devId;
        this.mode = mode;
    }
}
