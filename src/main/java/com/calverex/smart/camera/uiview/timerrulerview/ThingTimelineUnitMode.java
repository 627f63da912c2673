package com.calverex.smart.camera.uiview.timerrulerview;

/** The stretch of time one scale unit of a cloud time line stands for. */
public enum ThingTimelineUnitMode {
    /** 600 seconds (ten minutes) a unit. */
    Mode_600(600);

    private final int unitSeconds;

    ThingTimelineUnitMode(int unitSeconds) {
        this.unitSeconds = unitSeconds;
    }

    public int getUnitSeconds() {
        return unitSeconds;
    }
}
