package com.calverex.smart.widget.util;

import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;

/** Tints drawables without touching the shared copy other views draw. */
public final class TintDrawableUtil {

    private TintDrawableUtil() {
    }

    /** A copy of drawable painted in color. */
    @NonNull
    public static Drawable tintDrawable(@NonNull Drawable drawable, @ColorInt int color) {
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }
}
