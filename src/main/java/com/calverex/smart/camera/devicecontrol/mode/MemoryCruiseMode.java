package com.calverex.smart.camera.devicecontrol.mode;

/** How a pan/tilt camera cruises (dp cruise_mode): the full panorama, or along its saved points. */
public enum MemoryCruiseMode {
    FULL_CURISE("0"),
    MEMORY_CURISE("1");

    private final String dpValue;

    MemoryCruiseMode(String dpValue) {
        this.dpValue = dpValue;
    }

    public String getDpValue() {
        return dpValue;
    }

    /** The mode a dp value names, or null. */
    public static MemoryCruiseMode of(String dpValue) {
        for (MemoryCruiseMode mode : values()) {
            if (mode.dpValue.equals(dpValue)) {
                return mode;
            }
        }
        return null;
    }
}
