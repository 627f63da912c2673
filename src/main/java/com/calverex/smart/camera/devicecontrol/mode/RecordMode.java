package com.calverex.smart.camera.devicecontrol.mode;

/** The SD card's record modes and their values of data point record_mode. */
public enum RecordMode {
    EVENT("1"),
    CONTINUOUS_RECORD("2");

    private final String dpValue;

    RecordMode(String dpValue) {
        this.dpValue = dpValue;
    }

    public String getDpValue() {
        return dpValue;
    }
}
