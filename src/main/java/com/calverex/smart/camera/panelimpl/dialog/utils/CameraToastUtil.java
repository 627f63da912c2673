package com.calverex.smart.camera.panelimpl.dialog.utils;

import android.content.Context;

import com.calverex.smart.ipc.panel.api.dialog.IToast;

/** Short messages on the camera screens, through the dialog service's toast. */
public class CameraToastUtil {

    private static IToast toast() {
        return CameraDialogUtil.getInstance().getToast();
    }

    public static void shortToast(Context context, String message) {
        toast().showToast(context, message);
    }

    public static void shortToast(Context context, int resId) {
        if (context != null) {
            shortToast(context, context.getString(resId));
        }
    }

    public static void showToast(Context context, String message) {
        toast().showToast(context, message);
    }

    public static void showToast(Context context, int resId) {
        if (context != null) {
            showToast(context, context.getString(resId));
        }
    }

    public static void showTipToast(Context context, String message, int iconRes) {
        toast().showTipToast(context, message, iconRes);
    }
}
