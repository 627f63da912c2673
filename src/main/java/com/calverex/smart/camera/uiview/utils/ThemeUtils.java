package com.calverex.smart.camera.uiview.utils;

import android.content.Context;
import android.util.TypedValue;

/** Reads values of the camera theme the screen runs under. */
public final class ThemeUtils {
    private ThemeUtils() {
    }

    /** The theme's value of attr (for a colour attribute, data holds the colour). */
    public static TypedValue getTypedValueByAttribute(Context context, int attr) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(attr, typedValue, true);
        return typedValue;
    }
}
