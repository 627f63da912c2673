package com.aliyun.player.alivcplayerexpand.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels, as the player pages lay out their video areas.
 */
public class ScreenUtils {

    public static int getWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreentHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
