/*
 * Measures the default display's pixel width and height once and keeps them in a shared instance,
 * created lazily under a class lock. Later getInstance calls ignore their context and return that
 * first measurement, so a rotation or display change after it is not reflected.
 */
package com.belnovia.belnovia.business.wisdomkitchen.gascooker.ui;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 获取手机的屏幕宽高等信息
 */
public class ScreenSizeUtils {

    public int screenWidth;
    public int screenHeight;

    public static ScreenSizeUtils instance = null;

    public static ScreenSizeUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (ScreenSizeUtils.class) {
                if (instance == null) {
                    instance = new ScreenSizeUtils(context);
                }
            }
        }
        return instance;
    }

    public ScreenSizeUtils(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }
}
