// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): what the Android version lets the push
//   process do to wake the UI process.
package com.qiyukf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

public final class PushCompat {
    private PushCompat() {
    }

    /** Android 8 keeps background broadcasts from waking apps. */
    public static boolean isBroadcastRestricted() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /** Android 12 lets no app in the background start a foreground service. */
    public static boolean isBackgroundStartRestricted(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return false;
        }
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND_SERVICE;
    }

    /** From Android 8 a service started from the background must be a foreground service. */
    public static boolean useForegroundService(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
