package com.calverex.smart.ota.ui.kit.widget;

import android.graphics.RectF;

/**
 * The sweeping highlight of the progress bar: a rect whose right edge an animator moves through
 * "location"; it keeps its width, so it slides along the bar.
 */
public class AnimRectF extends RectF {
    /** The highlight's width in pixels. */
    public static final float SWEEP_WIDTH = 100f;

    public AnimRectF(float left, float top, float right, float bottom) {
        super(left, top, right, bottom);
    }

    /** Puts the rect's right edge at location, its left edge one sweep width before it. */
    public void setLocation(float location) {
        right = location;
        left = location - SWEEP_WIDTH;
    }

    public float getLocation() {
        return right;
    }
}
