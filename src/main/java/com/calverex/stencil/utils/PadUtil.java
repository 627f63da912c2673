package com.calverex.stencil.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/** Tablet checks: a device counts as a pad from 600 dp on its shortest side. */
public class PadUtil {

    private static final int PAD_SMALLEST_WIDTH_DP = 600;

    public static boolean isPad() {
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= PAD_SMALLEST_WIDTH_DP;
    }

    public static boolean isPadDevice() {
        return isPad();
    }

    /** Width and height in px of a popup on a pad: 60 % of the shorter and 70 % of the longer screen side. */
    public static int[] getPadPopupSizeSpec(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int shorter = Math.min(metrics.widthPixels, metrics.heightPixels);
        int longer = Math.max(metrics.widthPixels, metrics.heightPixels);
        return new int[]{(int) (shorter * 0.6f), (int) (longer * 0.7f)};
    }
}
