package com.calverex.smart.family.base.utils;

import android.content.res.Resources;

/**
 * Turns density-independent pixels into pixels of this screen.
 */
public class SizeUtils {

    public static int dp2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
