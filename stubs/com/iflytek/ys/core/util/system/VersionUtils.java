// Stand-in for iFlytek's SDK (not served): what the Android version supports.
package com.iflytek.ys.core.util.system;

import android.os.Build;

public final class VersionUtils {
    private VersionUtils() {
    }

    public static boolean isRuntimePermissionSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
