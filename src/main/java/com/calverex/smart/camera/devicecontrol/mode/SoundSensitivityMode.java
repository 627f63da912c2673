package com.calverex.smart.camera.devicecontrol.mode;

/** How sensitive a camera's sound (decibel) detection is: the values of dp decibel_sensitivity. */
public enum SoundSensitivityMode {
    LOW("0"),
    HIGH("1");

    private final String dpValue;

    SoundSensitivityMode(String dpValue) {
        this.dpValue = dpValue;
    }

    public String getDpValue() {
        return dpValue;
    }
}
