package com.calverex.smart.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/** Toasts of the smart-home screens. One toast shows at a time: a new one replaces the last. */
public class ToastUtil {

    private static Toast sToast;

    public static void shortToast(Context context, String message) {
        makeToast(context, message, Toast.LENGTH_SHORT, 0, 0, 0);
    }

    public static void shortToast(Context context, int messageRes) {
        if (context != null) {
            shortToast(context, context.getString(messageRes));
        }
    }

    public static void showToast(Context context, String message) {
        shortToast(context, message);
    }

    public static void showToast(Context context, int messageRes) {
        shortToast(context, messageRes);
    }

    /** Shows the message for the duration (Toast.LENGTH_*); a gravity of 0 keeps the default place. */
    public static void makeToast(Context context, String message, int duration, int gravity, int xOffset, int yOffset) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        cancel();
        sToast = Toast.makeText(context.getApplicationContext(), message, duration);
        if (gravity != 0) {
            sToast.setGravity(gravity, xOffset, yOffset);
        }
        sToast.show();
    }

    public static void cancel() {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }
}
