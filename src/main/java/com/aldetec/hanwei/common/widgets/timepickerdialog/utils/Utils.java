package com.aldetec.hanwei.common.widgets.timepickerdialog.utils;

import android.view.View;

/**
 * Small helpers of the wheel picker.
 */
public class Utils {

    /** Hides the given views (null ones are skipped). */
    public static void hideViews(View... views) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }
}
