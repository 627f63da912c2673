/*
 * Stores the push status in preferences as an int, together with a flag that records whether any
 * status was ever stored.
 */
package com.calverex.smart.message.base.utils;

import com.calverex.smart.android.base.utils.PreferencesUtil;

/**
 * Get and update push status.
 */
public class PushStatusUtils {
    private static final String SETTING_PUSH_STATUS_REQUESTED = "push_status_requesed";

    /**
     * Both keys are written together, so the flag becomes true on the first update.
     */
    public static void updateLocalPushStatus(int status) {
        PreferencesUtil.set("setting_push_status", status);
        PreferencesUtil.set(SETTING_PUSH_STATUS_REQUESTED, true);
    }

    public static int getLocalPushStatus() {
        // Returns 1 until a status has been stored.
        return PreferencesUtil.getInt("setting_push_status", 1);
    }

    public static boolean isPushStatusRequested() {
        return PreferencesUtil.getBoolean(SETTING_PUSH_STATUS_REQUESTED, false);
    }
}
