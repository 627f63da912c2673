package it.sylera.com.commonlib.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Device measures the screens lay out by.
 */
public class DeviceUtil {

    /** The status bar's height in pixels, from the system resources. */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
