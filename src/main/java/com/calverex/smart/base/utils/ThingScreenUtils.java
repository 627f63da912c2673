package com.calverex.smart.base.utils;

import android.util.DisplayMetrics;

import com.calverex.smart.api.MicroContext;

/** The size of the screen the app runs on, in pixels. */
public class ThingScreenUtils {

    private static DisplayMetrics metrics() {
        return MicroContext.getApplication().getResources().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }
}
