package com.calverex.smart.utils;

import android.content.Context;

/** Sizes of the screen in pixels. */
public class WidgetUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
