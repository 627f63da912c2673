package com.calverex.smart.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

/** One loading dialog with an optional message; a new one replaces the last. */
public class ProgressUtil {

    private static ProgressDialog sDialog;

    public static void showLoading(Context context, int messageRes) {
        showLoading(context, context == null ? null : context.getString(messageRes));
    }

    public static void showLoading(Context context, String message) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        hideLoading();
        sDialog = new ProgressDialog(context);
        if (!TextUtils.isEmpty(message)) {
            sDialog.setMessage(message);
        }
        sDialog.setCancelable(false);
        sDialog.show();
    }

    public static boolean isShowLoading() {
        return sDialog != null && sDialog.isShowing();
    }

    public static void hideLoading() {
        if (sDialog != null) {
            if (sDialog.isShowing()) {
                try {
                    sDialog.dismiss();
                } catch (IllegalArgumentException ignored) {
                    // the window's activity is gone already
                }
            }
            sDialog = null;
        }
    }
}
