package com.calverex.smart.camera.devicecontrol.mode;

/** What a pan/tilt camera reports it is doing (dp cruise_status). */
public enum MemoryCruiseModeStatus {
    STATUS_FULL_CURISE("0"),
    STATUS_MEMORY_CURISE("1"),
    STATUS_NONE("2");

    private final String dpValue;

    MemoryCruiseModeStatus(String dpValue) {
        this.dpValue = dpValue;
    }

    public String getDpValue() {
        return dpValue;
    }
}
