package com.calverex.smart.ipc.panel.api.base.utils;

import android.content.Context;

import com.calverex.basic.split.LargeScreen;

/** Whether the camera screens take their pad layouts. */
public class LargeScreenUtil {

    /** True when the app shows its pad style (a pad, or the split large-screen mode). */
    public static boolean showAsPad(Context context) {
        return LargeScreen.showAsPadLandScape(context);
    }

    /** {width, height} a camera page lays out in on a pad: the page's share of the window. */
    public static int[] getPadSafeArea(Context context) {
        return LargeScreen.getSafeAreaSize(context);
    }
}
