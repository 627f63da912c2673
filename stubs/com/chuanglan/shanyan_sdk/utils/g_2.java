// Stand-in for the Shanyan carrier one-key login SDK (com.chuanglan.shanyan_sdk, a downloaded AAR
// that no registry serves). This piece holds the checks made before a request: whether the
// request may go ahead and whether a permission is granted.
package com.chuanglan.shanyan_sdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class g_2 {
    /**
     * Whether a request may be made. The stand-in has no carrier network to wait for, so it lets
     * every request through; the request itself then answers that one-key login is unavailable.
     */
    public static boolean e(Context context) {
        return true;
    }

    /** Whether the app holds the permission; false without a context. */
    public static boolean f(Context context, String permission) {
        return context != null
                && context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
