package com.calverex.smart.android.device.enums;

/** How a device data point (dp) may be used, by the schema's mode: read-write, read-only, write-only. */
public enum ModeEnum {
    RW("rw"),
    RO("ro"),
    WR("wr");

    private final String type;

    ModeEnum(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
