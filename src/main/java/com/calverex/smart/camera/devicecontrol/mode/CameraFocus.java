package com.calverex.smart.camera.devicecontrol.mode;

/** Which way a camera's lens zooms while held; sent as the zoom_control dp value. */
public enum CameraFocus {
    SHRINK("0"),
    ENLARGE("1");

    private final String dpValue;

    CameraFocus(String dpValue) {
        this.dpValue = dpValue;
    }

    public String getDpValue() {
        return dpValue;
    }
}
