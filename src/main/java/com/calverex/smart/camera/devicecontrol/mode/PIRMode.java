package com.calverex.smart.camera.devicecontrol.mode;

/** The PIR (body heat) sensor's sensitivities and their values of data point pir_switch. */
public enum PIRMode {
    CLOSE("0"),
    LOW("1"),
    MID("2"),
    HIGH("3");

    private final String dpValue;

    PIRMode(String dpValue) {
        this.dpValue = dpValue;
    }

    public String getDpValue() {
        return dpValue;
    }
}
