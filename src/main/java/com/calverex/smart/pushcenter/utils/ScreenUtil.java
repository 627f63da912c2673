/*
 * Wakes the display for a push. With isOpen true and the screen off, it takes a bright-screen wake
 * lock that forces the screen on and holds it for 6000 ms. In every other case it only logs.
 */
package com.calverex.smart.pushcenter.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.PowerManager;

import com.calverex.smart.android.common.utils.L;

public class ScreenUtil {
    public static final String TAG = "Push-ScreenUtil";

    @SuppressLint({"InvalidWakeLockTag", "WakelockTimeout"})
    public static void wakeAndUnlock(Context context, boolean isOpen) {
        if (isOpen) {
            PowerManager pm = (PowerManager) context.getSystemService(Context
                    .POWER_SERVICE);
            // Returning early when the screen is already on avoids taking a wake lock that would
            // change nothing.
            if (pm.isScreenOn()) {
                L.i(TAG, "screen is on");
                return;
            }
            PowerManager.WakeLock mWakelock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "Thing:bright");
            mWakelock.acquire(6000);
            L.i(TAG, "screen on");
        } else {
            L.i(TAG, "screen off");
        }

    }
}
