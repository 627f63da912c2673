package com.calverex.device.base.info.util;

import android.content.Context;
import android.os.Build;

import com.calverex.smart.api.MicroContext;

/** What the platform and the app's target level ask of the app. */
public final class SystemUtils {
    private SystemUtils() {
    }

    /**
     * Whether the storage permission has to be asked at run time: from level 23 (M) when the app
     * targets 23 or later, up to level 32; from 33 the platform grants no storage write
     * permission and pictures are read without it.
     */
    public static boolean checkTargetVersion() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return false;
        }
        Context context = MicroContext.getApplication();
        return context == null || context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M;
    }
}
