package com.calverex.smart.family.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

/**
 * Gives a screen the backdrop it sits on: a plain backdrop at the alpha set (255 covers what lies
 * below fully).
 */
public class BlurBehind {
    private static final BlurBehind INSTANCE = new BlurBehind();

    private int alpha = 255;

    public static BlurBehind getInstance() {
        return INSTANCE;
    }

    public BlurBehind withAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    public void setBackground(Activity activity) {
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.argb(alpha, 255, 255, 255)));
    }
}
