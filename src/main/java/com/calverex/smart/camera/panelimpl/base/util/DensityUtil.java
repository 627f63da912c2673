package com.calverex.smart.camera.panelimpl.base.util;

import android.content.Context;
import android.content.res.Resources;

/** dp and sp to pixels; dip2px uses the screen's density, sp2px the context's font scale too. */
public class DensityUtil {
    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
