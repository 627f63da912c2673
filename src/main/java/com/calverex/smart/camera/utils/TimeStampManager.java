package com.calverex.smart.camera.utils;

/** The camera side's clock, in milliseconds. */
public class TimeStampManager {
    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
