package com.calverex.basic.split;

import android.content.Context;
import android.content.res.Configuration;

import androidx.window.layout.WindowMetrics;
import androidx.window.layout.WindowMetricsCalculator;

import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil;
import com.calverex.smart.api.MicroContext;

/**
 * Split screen (two panes side by side) on foldables: it is offered only when the device is marked
 * foldable and is unfolded, that is its screen is at least 600dp on the shorter side.
 */
public class ThingSplitController {
    private static final String IS_FOLDABLE_DEVICE = "is_foldable_device";
    private static final int LARGE_SCREEN_MIN_DP = 600;

    /** The biggest window the app can get on this display (the whole screen). */
    public static WindowMetrics getFullWindowSize(Context context) {
        return WindowMetricsCalculator.getOrCreate().computeMaximumWindowMetrics(context);
    }

    /** A foldable device that is unfolded now. */
    public static boolean isFoldableLargeScreen() {
        if (!ThingSecurityPreferenceGlobalUtil.getBoolean(IS_FOLDABLE_DEVICE)) {
            return false;
        }
        Configuration configuration = MicroContext.getApplication().getResources().getConfiguration();
        return configuration.smallestScreenWidthDp >= LARGE_SCREEN_MIN_DP;
    }

    public static boolean isSupportSplit(Context context) {
        return context != null && isFoldableLargeScreen();
    }
}
