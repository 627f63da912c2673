package com.calverex.smart.tab;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import androidx.core.content.ContextCompat;

/**
 * Helpers for the tabs of the app shell.
 */
public class TabUtils {

    /**
     * A tab icon: the selected drawable while its item is selected, else the normal one.
     */
    public static Drawable makeTabDrawable(Context context, int normalResId, int selectedResId) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_selected}, ContextCompat.getDrawable(context, selectedResId));
        drawable.addState(new int[]{}, ContextCompat.getDrawable(context, normalResId));
        return drawable;
    }
}
