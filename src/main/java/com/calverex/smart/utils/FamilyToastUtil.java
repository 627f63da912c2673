package com.calverex.smart.utils;

import android.content.Context;
import android.widget.Toast;

/** Short toasts of the smart-home pages. */
public final class FamilyToastUtil {
    private FamilyToastUtil() {
    }

    public static void showFamilyToast(Context context, String message) {
        if (context != null && message != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showFaimlyToast(Context context, int resId) {
        if (context != null) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }
    }
}
