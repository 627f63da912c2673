package com.calverex.smart.uispecs.component.toast;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/** Short messages of the UI specs. One shows at a time: a new one replaces the last. */
public class ThingToast {

    private static Toast sToast;

    public static void show(Context context, CharSequence message) {
        makeToast(context, message, Toast.LENGTH_SHORT, 0, 0, 0);
    }

    /**
     * Shows the message for the duration (Toast.LENGTH_*) at the gravity (0 keeps the default place)
     * and returns the toast, so a caller may restyle it; null when there is nothing to show.
     */
    public static Toast makeToast(Context context, CharSequence message, int duration, int gravity, int xOffset,
                                 int yOffset) {
        if (context == null || TextUtils.isEmpty(message)) {
            return null;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(context.getApplicationContext(), message, duration);
        if (gravity != 0) {
            sToast.setGravity(gravity, xOffset, yOffset);
        }
        sToast.show();
        return sToast;
    }
}
