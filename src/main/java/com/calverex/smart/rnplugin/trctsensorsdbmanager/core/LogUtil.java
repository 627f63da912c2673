package com.calverex.smart.rnplugin.trctsensorsdbmanager.core;

import com.calverex.utilscore.logger.ThingLogUtil;

/** The sensors database module's log, under one tag. */
public class LogUtil {
    private static final String TAG = "SensorsDB";

    public static void i(String message) {
        ThingLogUtil.i(TAG, message);
    }

    public static void e(String message) {
        ThingLogUtil.e(TAG, message);
    }
}
