package com.calverex.smart.uispecs.component.util;

import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Drawable helpers of the UI specs.
 */
public class DrawableUtils {

    /** Tints the drawable (its own mutated copy, so other users keep their colour) and returns it. */
    public static Drawable tintDrawable(Drawable drawable, @ColorInt int color) {
        if (drawable == null) return null;
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }
}
