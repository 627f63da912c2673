package com.calverex.smart.plugin.tuniphonescreenmanager.utils;

import android.app.Activity;
import android.view.WindowManager;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

/**
 * Static helpers that act on a single activity window. Nothing here changes system settings.
 */
public class ThingPhoneScreenUtils {

    /**
     * returns the current brightness
     *
     * @return Screen brightness values range from 0 to 1
     */
    @FloatRange(from = 0, to = 1)
    public static float getScreenBrightness(@NonNull Activity activity) {
        return activity.getWindow().getAttributes().screenBrightness;
    }

    /**
     * Set screen brightness
     *
     * @param screenBrightness 0 to 1
     */
    public static void setScreenBrightness(@NonNull Activity activity, @FloatRange(from = 0, to = 1) float screenBrightness) {
        // The change only takes effect once the attributes are written back with setAttributes.
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = screenBrightness;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * turn off keep screen on
     */
    public static void offScreenKeepLight(@NonNull Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * set screen keep on
     */
    public static void setScreenKeepLight(@NonNull Activity activity) {
        // Keep-on belongs to this window and lasts until the flag is cleared.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
