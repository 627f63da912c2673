package com.calverex.sdk.ble.utils;

import com.calverex.smart.android.common.utils.L;

/**
 * Log front of the BLE layer. Lines go to the smart-home log {@link L} with a "BLE-" prefix on the
 * tag, so Bluetooth traffic can be told apart from the rest of the smart-home log.
 */
public final class BLog {
    private static final String TAG_PREFIX = "BLE-";

    private BLog() {
    }

    public static void d(String tag, String msg) {
        L.d(TAG_PREFIX + tag, msg);
    }

    public static void i(String tag, String msg) {
        L.i(TAG_PREFIX + tag, msg);
    }

    public static void e(String tag, String msg) {
        L.e(TAG_PREFIX + tag, msg);
    }
}
