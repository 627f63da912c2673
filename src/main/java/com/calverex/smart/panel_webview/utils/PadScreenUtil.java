package com.calverex.smart.panel_webview.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

/** The area of a pad's screen that a panel uses. */
public class PadScreenUtil {

    /** {width, height} in pixels of the activity's display. */
    public static int[] getSafeAreaSize(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
