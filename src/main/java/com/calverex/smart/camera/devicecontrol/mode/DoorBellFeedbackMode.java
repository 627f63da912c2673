package com.calverex.smart.camera.devicecontrol.mode;

/** What the phone tells a doorbell (dp ipc_doorbell_fb) about its call. */
public enum DoorBellFeedbackMode {
    /** The call was answered on this phone. */
    ANSWERED("1");

    private final String dpValue;

    DoorBellFeedbackMode(String dpValue) {
        this.dpValue = dpValue;
    }

    public String getDpValue() {
        return dpValue;
    }
}
