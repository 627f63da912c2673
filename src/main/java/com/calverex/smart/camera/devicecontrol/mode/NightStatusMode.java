package com.calverex.smart.camera.devicecontrol.mode;

/** A camera's infrared night vision: the values of dp basic_nightvision. */
public enum NightStatusMode {
    AUTO("0"),
    CLOSE("1"),
    OPEN("2");

    private final String dpValue;

    NightStatusMode(String dpValue) {
        this.dpValue = dpValue;
    }

    public String getDpValue() {
        return dpValue;
    }
}
