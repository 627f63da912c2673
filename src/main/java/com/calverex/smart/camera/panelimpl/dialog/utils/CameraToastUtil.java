package com.calverex.smart.camera.panelimpl.dialog.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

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

    public static void showTipToast(Context context, int resId, int iconRes) {
        showTipToast(context, context.getString(resId), iconRes);
    }

    /** A message shown for duration (Toast.LENGTH_SHORT or LENGTH_LONG). */
    public static void showToast(Context context, String message, int duration) {
        if (context == null || message == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), message, duration).show();
    }

    /** A message shown for duration, placed on the screen by gravity (such as Gravity.CENTER). */
    public static void showToast(Context context, String message, int duration, int gravity) {
        if (context == null || message == null) {
            return;
        }
        Toast toast = Toast.makeText(context.getApplicationContext(), message, duration);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }

    /** A message with an icon above it, placed by gravity and offset. */
    public static void showToast(Context context, String message, Drawable icon, int duration, int gravity, int offX, int offY) {
        if (context == null || message == null) {
            return;
        }
        Context app = context.getApplicationContext();
        TextView text = new TextView(app);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        text.setPadding(32, 24, 32, 24);
        text.setBackgroundColor(0xCC000000);
        text.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        Toast toast = new Toast(app);
        toast.setView(text);
        toast.setDuration(duration);
        toast.setGravity(gravity, offX, offY);
        toast.show();
    }
}
