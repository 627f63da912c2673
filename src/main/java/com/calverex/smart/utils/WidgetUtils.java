package com.calverex.smart.utils;

import android.content.Context;

/** Sizes of the screen in pixels. */
public class WidgetUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** A dialog in the given theme showing view across the bottom of the screen. */
    public static android.app.Dialog createBottomDialog(Context context, android.view.View view, int theme) {
        android.app.Dialog dialog = new android.app.Dialog(context, theme);
        dialog.setContentView(view);
        android.view.Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(android.view.Gravity.BOTTOM);
            window.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }
}
