/*
 * Lists the two cruise modes, all-day and scheduled, each with the string value the device uses
 * for it.
 */
package com.calverex.smart.camera.devicecontrol.mode;

/**
 * 巡航枚举类
 */
public enum MemoryTimeCruiseMode {
    /**
     * 全天巡航
     */
    ALL_DAY("0"),
    /**
     * 定时巡航
     */
    SCHEDULE("1");


    private String dpValue;

    MemoryTimeCruiseMode(String dpValue) {
        this.dpValue = dpValue;
    }

    public String getDpValue() {
        return dpValue;
    }
}
