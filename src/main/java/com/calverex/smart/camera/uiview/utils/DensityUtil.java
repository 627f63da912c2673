package com.calverex.smart.camera.uiview.utils;

/** The camera views' screen density helper. */
public final class DensityUtil {
    private DensityUtil() {
    }

    /** dp to pixels on this screen. */
    public static int dip2px(float dp) {
        return com.calverex.smart.camera.panelimpl.base.util.DensityUtil.dip2px(dp);
    }

    /** {width, height} of the whole display, in pixels. */
    public static int[] getAreaSize(android.content.Context context) {
        android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
