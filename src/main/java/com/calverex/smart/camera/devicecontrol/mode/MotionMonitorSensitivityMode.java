package com.calverex.smart.camera.devicecontrol.mode;

/** The motion detection sensitivities and their values of data point motion_sensitivity. */
public enum MotionMonitorSensitivityMode {
    LOW("0"),
    MIDDLE("1"),
    HIGH("2");

    private final String dpValue;

    MotionMonitorSensitivityMode(String dpValue) {
        this.dpValue = dpValue;
    }

    public String getDpValue() {
        return dpValue;
    }
}
