package com.calverex.smart.uispecs.component.toast;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

/** Short messages of the UI specs. One shows at a time: a new one replaces the last. */
public class ThingToast {

    private static Toast sToast;

    public static void show(Context context, CharSequence message) {
        makeToast(context, message, Toast.LENGTH_SHORT, 0, 0, 0);
    }

    /**
     * Shows the message for the duration (Toast.LENGTH_*) at the gravity (0 keeps the default place)
     * and returns the toast, so a caller may restyle it: its view is a frame holding the message's text
     * view. Null when there is nothing to show.
     */
    public static Toast makeToast(Context context, CharSequence message, int duration, int gravity, int xOffset,
                                 int yOffset) {
        if (context == null || TextUtils.isEmpty(message)) {
            return null;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        Context app = context.getApplicationContext();
        sToast = Toast.makeText(app, message, duration);
        FrameLayout frame = new FrameLayout(app);
        frame.setBackgroundColor(0xCC000000);
        TextView text = new TextView(app);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        int padding = (int) (12 * app.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        frame.addView(text);
        sToast.setView(frame);
        if (gravity != 0) {
            sToast.setGravity(gravity, xOffset, yOffset);
        }
        sToast.show();
        return sToast;
    }
}
