package com.calverex.smart.camera.devicecontrol.mode;

/**
 * How a camera's picture is turned (its "ipc_player_flip" data point): not at all, or by 90, 180
 * or 270 degrees.
 */
public enum CameraFlipMode {
    CLOSE("0"),
    ROTATE90("1"),
    ROTATE180("2"),
    ROTATE270("3");

    private final String dpValue;

    CameraFlipMode(String dpValue) {
        this.dpValue = dpValue;
    }

    public String getDpValue() {
        return dpValue;
    }

    /** The mode of a data point value; CLOSE for an unknown or missing value. */
    public static CameraFlipMode parse(String value) {
        for (CameraFlipMode mode : values()) {
            if (mode.dpValue.equals(value)) {
                return mode;
            }
        }
        return CLOSE;
    }
}
