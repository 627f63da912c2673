package com.calverex.smart.pushcenter.utils;

import android.app.PendingIntent;
import android.os.Build;

/**
 * The flags of the push notifications' pending intents: the latest extras win, and from Android 12
 * on a pending intent must say that it is immutable.
 */
public class PendingIntentFlagsUtil {

    public static int getFlags() {
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return flags;
    }
}
