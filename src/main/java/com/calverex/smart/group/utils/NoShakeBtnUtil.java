package com.calverex.smart.group.utils;

import android.os.SystemClock;

/**
 * Swallows a second tap on the same item (keyed by the caller, e.g. the item's hash code) that
 * comes within MIN_CLICK_DELAY_TIME of the first.
 */
public class NoShakeBtnUtil {

    private static final long MIN_CLICK_DELAY_TIME = 500L;

    private static int lastKey;
    private static long lastClickTime;

    public static synchronized boolean isFastDoubleClick(int key) {
        long now = SystemClock.elapsedRealtime();
        boolean fast = key == lastKey && now - lastClickTime < MIN_CLICK_DELAY_TIME;
        lastKey = key;
        lastClickTime = now;
        return fast;
    }
}
