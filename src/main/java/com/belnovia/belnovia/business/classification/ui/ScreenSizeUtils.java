/*
 * Reads the default display's width in pixels once, in the constructor, into screenWidth, and
 * later size or orientation changes do not update it.
 */
package com.belnovia.belnovia.business.classification.ui;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenSizeUtils {

    /**
     * 实例对象
     */
    public static ScreenSizeUtils instance;
    /**
     * 屏幕宽
     */
    public int screenWidth;

    public ScreenSizeUtils(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
    }



}
