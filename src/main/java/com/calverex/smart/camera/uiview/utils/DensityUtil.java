package com.calverex.smart.camera.uiview.utils;

/** The camera views' screen density helper. */
public final class DensityUtil {
    private DensityUtil() {
    }

    /** dp to pixels on this screen. */
    public static int dip2px(float dp) {
        return com.calverex.smart.camera.panelimpl.base.util.DensityUtil.dip2px(dp);
    }
}
