package com.calverex.smart.base.utils;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/** Notification helpers of the smart-home side. */
public final class ThingNotificationUtils {
    private ThingNotificationUtils() {
    }

    /** True when the user lets the app post notifications. */
    public static boolean checkNotificationEnabled(Context context) {
        return context != null && NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
