package com.calverex.smart.camera.uiview.utils;

import android.os.SystemClock;

/** Lets a tap through only when the last tap let through is at least interval ms old. */
public class DoubleClickCheck {
    private final long interval;
    private long lastValid = -1;

    public DoubleClickCheck(long interval) {
        this.interval = interval;
    }

    /** True for a tap that counts; a tap within the interval of the last one that counted does not. */
    public boolean isValid() {
        long now = SystemClock.elapsedRealtime();
        if (lastValid >= 0 && now - lastValid < interval) {
            return false;
        }
        lastValid = now;
        return true;
    }
}
