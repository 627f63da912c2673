package com.calverex.smart.activator.ui.kit.utils;

import android.content.Context;

/**
 * The pairing kit's size helper: density-independent pixels to screen pixels for the context's
 * display, rounded to the nearest pixel.
 */
public final class CacheUtil {

    private CacheUtil() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
