package com.calverex.smart.base.utils;

import android.content.Context;

/** Sizes in dp turned into pixels of the screen. */
public class ThingSizeUtils {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
