package com.calverex.reactnativesweeper.util;

import android.graphics.Bitmap;

import com.facebook.react.uimanager.PixelUtil;

/** Sizes the map's icons. */
public class BitmapUtil {

    /** The bitmap scaled to width by height dp; null stays null. */
    public static Bitmap getBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null) {
            return null;
        }
        return Bitmap.createScaledBitmap(bitmap, (int) PixelUtil.toPixelFromDIP(width),
                (int) PixelUtil.toPixelFromDIP(height), true);
    }
}
