package com.calverex.smart.index.select.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * Heights of the system bars, read from the platform's dimensions (0 when the platform has none).
 */
public final class ScreenUtil {

    private ScreenUtil() {
    }

    public static int getStatusBarHeight(Context context) {
        return systemDimen(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return systemDimen(context, "navigation_bar_height");
    }

    private static int systemDimen(Context context, String name) {
        if (context == null) {
            return 0;
        }
        Resources res = context.getResources();
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
